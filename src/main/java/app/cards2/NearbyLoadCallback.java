/*
 * Reacts to a loaded favorites list for one RealtimeFavorite at a given row position, in one of
 * two modes fixed by the constructor used. Kind 0, built for a RealtimeFavoritesView, posts a
 * FavoriteTask for that row. Kind 1, built for a RealtimeNearbyView, adds or removes the favorite
 * through FavoriteActions and hands the follow-up to a NearbyRefreshCallback. The view field is
 * typed as ComponentLayout so both views fit, and handleLoaded casts it back according to kind.
 */
package app.cards2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.FragmentLocalRequest;
import app.login.NearbyDefaults;
import app.model.RealtimeFavorite;
import app.payment2.FavoriteActions;
import no.calvadex.mobile.databinding.RealtimeViewBinding;
import app.upgrade.AppStatusHolder;

import checks.NullChecks;

import java.util.List;

import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

import tasks.FavoriteTask;

public final class NearbyLoadCallback extends FragmentLocalRequest {
    /**
     * Only 0 or 1, set by the constructor; it decides both the cast of view and the action taken.
     */
    public final int kind;
    public final ComponentLayout view;
    public final int position;
    public final RealtimeFavorite dataSource;

    /**
     * Kind 1 constructor for the nearby view; it rejects a null context after the base constructor
     * has already received it.
     */
    public NearbyLoadCallback(RealtimeFavorite dataSource, RealtimeNearbyView view, int position, Context context, FragmentControllerBase fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, fragment, dialogController, offlineSnackbarController);
        this.kind = 1;
        this.dataSource = dataSource;
        this.view = view;
        this.position = position;
        NullChecks.checkNotNull(context);
    }

    /**
     * Both branches forward the result cast to List, so a non-List result fails with
     * ClassCastException before handleLoaded runs.
     */
    @Override
    public final void onSuccess(Object result) {

        switch (kind) {
            case 0: {
                handleLoaded((List) result);
                break;
            }
            default: {
                handleLoaded((List) result);
                break;
            }
        }
    }

    public final void handleLoaded(List data) {

        switch (kind) {
            case 0: {
                NullChecks.checkParameter(data, "data");
                // Kind 0 needs the favorites view and its binding; an unset binding stops the
                // callback.
                final RealtimeFavoritesView realtimeFavoritesView = (RealtimeFavoritesView) this.view;
                final RealtimeViewBinding realtimeViewBinding = realtimeFavoritesView.binding;
                if (realtimeViewBinding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) realtimeViewBinding.titleText).post(new FavoriteTask(realtimeFavoritesView, position, dataSource, 5));
                break;
            }
            default: {
                NullChecks.checkParameter(data, "data");
                // A favorite already in the list is removed, otherwise it is added.
                if (data.contains(dataSource)) {
                    final int invalid = NearbyDefaults.Invalid;
                    final RealtimeNearbyView realtimeNearbyView = (RealtimeNearbyView) view;
                    // Both branches collect the same pieces from the nearby view: its store
                    // manager, the context, the hosting fragment and the two controllers, each of
                    // which must already be set.
                    final AppStatusHolder dataStoreManager = realtimeNearbyView.getDataStoreManager();
                    final Context context = this.context;
                    final FragmentControllerBase fragment = RealtimeNearbyView.fragmentOf(realtimeNearbyView);
                    final ErrorDialogController dialogController = realtimeNearbyView.dialogController;
                    if (dialogController == null) {
                        NullChecks.throwUninitialized("dialogController");
                        throw null;
                    }
                    final OfflineSnackbarController offlineSnackbarController = realtimeNearbyView.offlineSnackbarController;
                    if (offlineSnackbarController == null) {
                        NullChecks.throwUninitialized("offlineSnackbarController");
                        throw null;
                    }
                    // Variant 0 of the refresh callback follows a removal; NearbyRefreshCallback
                    // queues the same position update for either variant.
                    final NearbyRefreshCallback nearbyRefreshCallback = new NearbyRefreshCallback(realtimeNearbyView, position, context, fragment, dialogController, offlineSnackbarController, 0);
                    FavoriteActions.removeFavorite(dataSource, dataStoreManager, realtimeNearbyView.traceId, nearbyRefreshCallback);
                } else {
                    final int invalid2 = NearbyDefaults.Invalid;
                    final RealtimeNearbyView realtimeNearbyView2 = (RealtimeNearbyView) view;
                    final AppStatusHolder dataStoreManager2 = realtimeNearbyView2.getDataStoreManager();
                    final Context context2 = this.context;
                    final FragmentControllerBase fragment2 = RealtimeNearbyView.fragmentOf(realtimeNearbyView2);
                    final ErrorDialogController dialogController2 = realtimeNearbyView2.dialogController;
                    if (dialogController2 == null) {
                        NullChecks.throwUninitialized("dialogController");
                        throw null;
                    }
                    final OfflineSnackbarController offlineSnackbarController2 = realtimeNearbyView2.offlineSnackbarController;
                    if (offlineSnackbarController2 == null) {
                        NullChecks.throwUninitialized("offlineSnackbarController");
                        throw null;
                    }
                    // Variant 1 follows an addition, with the same row position and the view's
                    // trace ID, as on the removal path.
                    final NearbyRefreshCallback nearbyRefreshCallback2 = new NearbyRefreshCallback(realtimeNearbyView2, position, context2, fragment2, dialogController2, offlineSnackbarController2, 1);
                    FavoriteActions.addFavorite(dataSource, dataStoreManager2, realtimeNearbyView2.traceId, nearbyRefreshCallback2);
                }
                break;
            }
        }
    }

    /**
     * Kind 0 constructor for the favorites view; it does no null check of its own on context.
     */
    public NearbyLoadCallback(Context context, RealtimeFavoritesView view, int position, RealtimeFavorite dataSource, FragmentControllerBase fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, fragment, dialogController, offlineSnackbarController);
        this.kind = 0;
        this.view = view;
        this.position = position;
        this.dataSource = dataSource;
    }
}
