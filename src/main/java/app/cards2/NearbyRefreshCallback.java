/*
 * Updates a RealtimeNearbyView after a favorite was added or removed. When the request succeeds,
 * it queues a PositionRunnable with code 3 for the stored row on the view's list. The list result
 * is only checked for null, and the same update is queued for either kind.
 */
package app.cards2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.FragmentLocalRequest;
import no.calvadex.mobile.databinding.RealtimeViewBinding;

import checks.NullChecks;

import java.util.List;

import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

import runnables.PositionRunnable;

public final class NearbyRefreshCallback extends FragmentLocalRequest {
    /**
     * Set from the constructor's variant; NearbyLoadCallback passes 0 after a removal and 1 after
     * an addition.
     */
    public final int kind;
    public final RealtimeNearbyView view;
    /**
     * Row index in the nearby list that the posted runnable receives.
     */
    public final int position;

    /**
     * Every path rejects a null list, requires the view's binding to be set and posts the runnable
     * to the list view, so the update runs later on that view's queue rather than inside this
     * callback.
     */
    @Override
    public final void onSuccess(final Object result) {

        switch (kind) {
            case 0: {
                // A non-List result fails here with ClassCastException before the null check.
                final List list = (List) result;
                switch (kind) {
                    case 0: {
                        NullChecks.checkParameter(list, "data");
                        final RealtimeViewBinding realtimeViewBinding = this.view.binding;
                        if (realtimeViewBinding == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        ((RecyclerView) realtimeViewBinding.titleText).post(new PositionRunnable(position, 3, view));
                        break;
                    }
                    default: {
                        NullChecks.checkParameter(list, "data");
                        final RealtimeViewBinding realtimeViewBinding3 = this.view.binding;
                        if (realtimeViewBinding3 == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        ((RecyclerView) realtimeViewBinding3.titleText).post(new PositionRunnable(position, 3, view));
                        break;
                    }
                }
                break;
            }
            default: {
                final List list2 = (List) result;
                switch (kind) {
                    case 0: {
                        NullChecks.checkParameter(list2, "data");
                        final RealtimeViewBinding realtimeViewBinding5 = this.view.binding;
                        if (realtimeViewBinding5 == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        ((RecyclerView) realtimeViewBinding5.titleText).post(new PositionRunnable(position, 3, view));
                        break;
                    }
                    default: {
                        NullChecks.checkParameter(list2, "data");
                        final RealtimeViewBinding realtimeViewBinding7 = this.view.binding;
                        if (realtimeViewBinding7 == null) {
                            NullChecks.throwUninitialized("binding");
                            throw null;
                        }
                        ((RecyclerView) realtimeViewBinding7.titleText).post(new PositionRunnable(position, 3, view));
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Keeps the view and position for onSuccess; the context and controllers go to the base
     * request.
     */
    public NearbyRefreshCallback(RealtimeNearbyView view, int position, Context context, FragmentControllerBase fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, int variant) {
        super(context, fragment, dialogController, offlineSnackbarController);
        this.kind = variant;
        this.view = view;
        this.position = position;
    }
}
