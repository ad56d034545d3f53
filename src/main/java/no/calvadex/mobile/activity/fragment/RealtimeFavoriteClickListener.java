/*
 * Toggles a realtime favourite when a list item is clicked on NewRealtimeFavoriteFragment. An
 * unfavourited item is added and a favourited one is removed, each through FavoriteActions with a
 * FavoriteRealtimeLoader whose kind (0 add, 1 remove) tells it which result to handle. Refresh
 * events are ignored.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import app.model.RealtimeFavorite;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;
import helpers.ViewHelper;
import app.payment2.FavoriteActions;

public final class RealtimeFavoriteClickListener extends ViewHelper
{
	public final NewRealtimeFavoriteFragment fragment;
	public final Context context;

	public RealtimeFavoriteClickListener(NewRealtimeFavoriteFragment fragment, Context context)
	{
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public final void onRefresh()
	{
	}

	@Override
	public final void onFavoriteClick(RealtimeFavoriteItem item, int position)
	{
		RealtimeFavorite realtimeFavorite = item.getRealtimeFavorite();
		// The current isFavorite flag decides the direction; both paths share the fragment's data
		// store, trace id and dialog controllers.
		if(!realtimeFavorite.isFavorite)
		{
			FavoriteActions.addFavorite(realtimeFavorite, fragment.getDataStoreManager(), fragment.getFragmentTraceId(), new FavoriteRealtimeLoader(context, fragment, item, realtimeFavorite, fragment.getDialogController(), fragment.getOfflineSnackbarController(), 0));
		}
		else
		{
			FavoriteActions.removeFavorite(realtimeFavorite, fragment.getDataStoreManager(), fragment.getFragmentTraceId(), new FavoriteRealtimeLoader(context, fragment, item, realtimeFavorite, fragment.getDialogController(), fragment.getOfflineSnackbarController(), 1));
		}
	}
}
