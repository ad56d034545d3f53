package app.cards2;

import android.view.View;

import app.payment2.FavoriteActions;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;

/**
 * The "undo" action of the favourite-removed snackbar (ResultForwardingClickListener's kind 3,
 * without that merged class's other screens): stores the removed favourite again and shows the
 * list as it then stands.
 */
public final class UndoRemoveClickListener implements View.OnClickListener {
    public final RealtimeFavoritesView view;
    public final int position;
    public final RealtimeFavoriteItem item;
    public final int kind;

    public UndoRemoveClickListener(RealtimeFavoritesView view, int position, RealtimeFavoriteItem item, int kind) {
        this.view = view;
        this.position = position;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        FavoriteActions.addFavorite(item.getRealtimeFavorite(), view.dataStoreManager, view.traceId,
                new FavoritesLoadCallback(view, view.getContext(), view.offlineCardController));
    }
}
