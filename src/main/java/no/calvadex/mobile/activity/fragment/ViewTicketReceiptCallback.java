/*
 * Handles two ticket-view requests, one per constructor. The first, variant 0, takes a bundle and
 * a non-null key and confirms a receipt sent by email. The second, variant 1, turns purchase
 * details into the ticket machine screen. When a receipt is sent, a snackbar is shown and handed
 * to the fragment's FadeAnimator, but only if the fragment is ready; the send is logged in either
 * case. When purchase details arrive, the ticket machine intent starts only while the fragment
 * still has a context.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.os.Bundle;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ticket2.FadeAnimator;
import app.ui.feedback.ViewHelper;
import app.loading.ParcelableFragmentRequest;
import app.service.Logger2;
import no.fylkestrafikk.tromsbillett.R;
import app.pickup2.NewPurchaseDetails;
import result.EmptyResponse;
import common.InfoPageUiKt;
import com.google.android.material.snackbar.Snackbar;
import support.RuntimeHelpers;
import app.util.AppGlobals;

public final class ViewTicketReceiptCallback extends ParcelableFragmentRequest {

    public final int variant;
    public final ViewTicketFragment fragment;

    public ViewTicketReceiptCallback(
            Context context, ViewTicketFragment viewTicketFragment,
            ErrorDialogController errorDialogController,
            OfflineSnackbarController offlineSnackbarController, Bundle bundle, String str) {
        // Variant 0 uses request code 4007 and forwards the bundle and key.
        super(context, viewTicketFragment, errorDialogController, offlineSnackbarController,
                4007, bundle, str, null, 128);
        this.variant = 0;
        this.fragment = viewTicketFragment;
        // The key is null-checked after super has already received it.
        RuntimeHelpers.checkNotNull(str);
    }

    public ViewTicketReceiptCallback(
            Context context, ViewTicketFragment viewTicketFragment,
            ErrorDialogController errorDialogController,
            OfflineSnackbarController offlineSnackbarController) {
        // Variant 1 uses request code 4048 with no bundle or key, the same as
        // ViewTicketActionCallback.
        super(context, viewTicketFragment, errorDialogController, offlineSnackbarController, 4048,
                null, null, null, 224);
        this.variant = 1;
        this.fragment = viewTicketFragment;
    }

    @Override
    public void onSuccess(Object o) {
        int i = this.variant;
        Object obj = this.fragment;
        switch (i) {
            case 0:
                RuntimeHelpers.checkNotNullParameter((EmptyResponse) o, "data");
                // Without a ready fragment no snackbar is made, but the log below still runs.
                if (InfoPageUiKt.isFragmentReady((ViewTicketFragment) obj)) {
                    FadeAnimator fragmentSnackbar = ((ViewTicketFragment) obj).getFragmentSnackbar();
                    CharSequence text = ((ViewTicketFragment) obj).getText(R.string.receipt_sent_singular);
                    RuntimeHelpers.checkNotNullExpressionValue(text, "getText(...)");
                    // makeSnackbar may return null; a null bar is not shown but is still passed to
                    // setTarget.
                    Snackbar messageBar = ViewHelper.makeSnackbar(text, (ViewTicketFragment) obj, 0);
                    if (messageBar != null) {
                        messageBar.show();
                    }
                    fragmentSnackbar.setTarget(messageBar);
                }
                Logger2 logger = AppGlobals.LOGGER;
                // The log line is written on every receipt success, whether the fragment was ready
                // or not.
                Logger2.log("ViewTicketFragment", "Receipt sent on email", true);
                return;
            default:
                NewPurchaseDetails newPurchaseDetails = (NewPurchaseDetails) o;
                RuntimeHelpers.checkNotNullParameter(newPurchaseDetails, "data");
                Context context = ((ViewTicketFragment) obj).getContext();
                // A fragment with no context starts nothing.
                if (context != null) {
                    TicketMachineFragment.Companion.getClass();
                    ((ViewTicketFragment) obj).startActivity(TicketMachineIntents.createTicketMachineIntent(context, newPurchaseDetails, false));
                    return;
                }
                return;
        }
    }
}
