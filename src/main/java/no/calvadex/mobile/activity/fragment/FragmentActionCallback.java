/*
 * Handles a successful fragment request in one of two ways, chosen by constructor. Kind 0 belongs
 * to the purchase list fragment and, once its Unit result arrives, asks that fragment for a list
 * update that carries the stored list. Kind 1 opens the purchase confirmation screen with the
 * returned purchase details. Failures are not overridden here and stay with the base request
 * class.
 */
package no.calvadex.mobile.activity.fragment;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.ui.actions2.ErrorDialogLambda;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.fragment.controller.PurchaseResultController;
import app.loading.FragmentLocalRequest;
import app.pickup2.NewPurchaseDetails;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

public final class FragmentActionCallback extends FragmentLocalRequest {
    public final int kind;
    /**
     * For kind 0 the list fragment; for kind 1 the context used to build the confirmation intent.
     */
    public final Object owner;
    /**
     * For kind 0 the list passed in; for kind 1 the purchase result controller whose fragment
     * starts the activity.
     */
    public final Object payload;

    public FragmentActionCallback(Context context, ListPurchasesFragment listPurchasesFragment, List list, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, listPurchasesFragment, errorDialogController, offlineSnackbarController);
        this.kind = 0;
        this.owner = listPurchasesFragment;
        this.payload = list;
    }

    public FragmentActionCallback(Context context, PurchaseResultController purchaseResultController, FragmentControllerBase fragmentControllerBase, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, fragmentControllerBase, errorDialogController, offlineSnackbarController);
        this.kind = 1;
        this.owner = context;
        this.payload = purchaseResultController;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (this.kind) {
        case 0: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((kotlin.Unit) data, "data");
            ListPurchasesFragment fragment = (ListPurchasesFragment) this.owner;
            // The stored list and the fragment go into the dialog lambda of the new update
            // request.
            fragment.requestListUpdate(new UpdateListRequest(false, 0L, new ErrorDialogLambda(8, fragment, (List) this.payload), 15));
            return;
        }
        default: {
            NewPurchaseDetails details = (NewPurchaseDetails) data;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(details, "data");
            // The activity comes from the controller's fragment, while the intent is built with
            // the context given at construction.
            Activity activity = ((PurchaseResultController) this.payload).fragment.getActivity();
            Context context = (Context) this.owner;
            activity.startActivity(ConfirmPurchaseIntents.createIntent(context, details));
            return;
        }
        }
    }
}
