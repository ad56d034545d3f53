/*
 * Completes the removal of a favorite from a RealtimeFavoritesView: it logs the removal, queues a
 * position update for the affected row on the view's list and shows the removed snackbar for that
 * item.
 */
package app.cards2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsLogger;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.FragmentLocalRequest;
import app.model.RealtimeFavorite;
import no.calvadex.mobile.databinding.RealtimeViewBinding;

import checks.NullChecks;

import java.util.List;

import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;

import runnables.PositionRunnable;

import cards.CardType;

public final class FavoritesResultCallback extends FragmentLocalRequest {
    public final RealtimeFavoritesView view;
    public final RealtimeFavorite dataSource;
    public final int position;
    public final RealtimeFavoriteItem item;

    @Override
    public final void onSuccess(Object result) {
        final List data = (List) result;
        NullChecks.checkParameter(data, "data");
        final RealtimeFavoritesView view = this.view;
        final TraceId traceId = view.traceId;
        // The logged count is the result size plus one, so a result holding 3 favorites is logged
        // as 4.
        final int count = data.size() + 1;
        final CardType source = view.source;
        // An unset source stops the callback before anything is logged.
        if (source == null) {
            NullChecks.throwUninitialized("source");
            throw null;
        }
        AnalyticsLogger.logFavoriteRemoved(context, traceId, dataSource, count, source);
        final RealtimeViewBinding realtimeViewBinding = view.binding;
        // The binding is checked only after logging, so a missing binding leaves the removal
        // logged but queues no update and shows no snackbar.
        if (realtimeViewBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        ((RecyclerView) realtimeViewBinding.titleText).post(new PositionRunnable(position, 2, view));
        RealtimeFavoritesView.showRemovedSnackbar(view, position, item);
    }

    public FavoritesResultCallback(RealtimeFavoritesView view, RealtimeFavorite dataSource, int position, RealtimeFavoriteItem item, Context context, FragmentControllerBase fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, fragment, dialogController, offlineSnackbarController);
        this.view = view;
        this.dataSource = dataSource;
        this.position = position;
        this.item = item;
        NullChecks.checkNotNull(context);
    }
}
