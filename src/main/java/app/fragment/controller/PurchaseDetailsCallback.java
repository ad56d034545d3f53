package app.fragment.controller;

import android.app.Activity;
import android.content.Context;

import app.loading.FragmentLocalRequest;
import app.pickup2.NewPurchaseDetails;
import no.calvadex.mobile.activity.fragment.ConfirmPurchaseIntents;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

/**
 * no.calvadex.mobile.activity.fragment.FragmentActionCallback's kind 1 (the extension ticket's
 * rebuilt purchase -> confirm purchase), moved verbatim while that two-kind hub stays listed
 * (left-out.md); the companion's createIntent is ConfirmPurchaseIntents'. PurchaseResultController
 * imports it under the hub's name; whoever brings the hub in deletes this class.
 */
public final class PurchaseDetailsCallback extends FragmentLocalRequest {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Here owner is the Context and payload the result controller, the reverse pattern of kind 0.
     */
    public PurchaseDetailsCallback(Context context, PurchaseResultController purchaseResultController, FragmentControllerBase fragmentControllerBase, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, fragmentControllerBase, errorDialogController, offlineSnackbarController);
        this.kind = 1;
        this.owner = context;
        this.payload = purchaseResultController;
    }

    @Override
    public final void onSuccess(Object data) {
        {
            NewPurchaseDetails details = (NewPurchaseDetails) data;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(details, "data");
            // Starts confirmation from the controller's fragment activity; a detached fragment
            // gives a null activity and would throw.
            Activity activity = ((PurchaseResultController) this.payload).fragment.getActivity();
            Context context = (Context) this.owner;
            activity.startActivity(ConfirmPurchaseIntents.createIntent(context, details));
            return;
        }
    }
}
