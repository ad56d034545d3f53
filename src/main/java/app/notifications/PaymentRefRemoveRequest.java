package app.notifications;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ticket2.ReplacementPaymentRef;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import loading.FragmentRequest;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

/**
 * The removal of a saved card (kind 4 of the R8-merged
 * no.calvadex.mobile.activity.fragment.FragmentCallback2, moved here with its constructor and case
 * bodies): errors take the base handling; on success the saved-cards section is loaded again.
 */
public final class PaymentRefRemoveRequest extends FragmentRequest {
    public final Object target;

    public PaymentRefRemoveRequest(Context context, ReplacementPaymentRef replacementPaymentRef, PaymentAgreementFragmentHandler paymentAgreementFragmentHandler, BaseScreenFragment baseScreenFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
        super(context, baseScreenFragment, errorDialogController, offlineSnackbarController, 3001, replacementPaymentRef, null, null, 192);
        this.target = paymentAgreementFragmentHandler;
    }

    @Override
    public final void onSuccess(Object data) {
            Intrinsics.checkNotNullParameter((Unit) data, "data");
            PaymentAgreementFragmentHandler handler = (PaymentAgreementFragmentHandler) this.target;
            String tag = PaymentAgreementFragmentHandler.TAG;
            // Kind 4 ignores the payload value and just refreshes the handler.
            handler.refresh();
            return;
    }
}
