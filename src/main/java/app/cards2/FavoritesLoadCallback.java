/*
 * Applies a loaded favorites list to a RealtimeFavoritesView, with the loading-spinner string
 * passed to the progress base, and schedules the view's onResult step once there is something to
 * show.
 */
package app.cards2;

import android.content.Context;

import androidx.lifecycle.LifecycleRunnable;

import analytics.AnalyticsLogger;

import app.fragment.controller.OfflineCardController;
import app.loading.ProgressLocalRequest;

import checks.NullChecks;

import java.util.List;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;

public final class FavoritesLoadCallback extends ProgressLocalRequest {
    public final RealtimeFavoritesView view;

    /**
     * The list is always applied, but analytics and the onResult runnable follow only for a
     * non-empty list. The runnable is posted only while lifecycleOwner is null, so a pending one
     * is not doubled; handlePause empties that slot again.
     */
    @Override
    public final void onSuccess(Object result) {
        final List data = (List) result;
        NullChecks.checkParameter(data, "data");
        final RealtimeFavoritesView view = this.view;
        RealtimeFavoritesView.updateFavorites(view, data);
        if (!data.isEmpty()) {
            final FragmentControllerBase fragmentOf = RealtimeFavoritesView.fragmentOf(view);
            AnalyticsLogger.logFavoritesShown(context, view.traceId, fragmentOf);
            if (view.lifecycleOwner == null) {
                final LifecycleRunnable lifecycleOnResult = new LifecycleRunnable(view, "onResult");
                view.lifecycleOwner = lifecycleOnResult;
                view.post(lifecycleOnResult);
            }
        }
    }

    public FavoritesLoadCallback(RealtimeFavoritesView view, Context context, OfflineCardController offlineCardController) {
        super(context, offlineCardController, R.string.dialog_loading_spinner);
        this.view = view;
        NullChecks.checkNotNull(context);
    }
}
