package app.notifications;

import android.view.View;

/**
 * The saved-cards section's add button (kind 18 of the R8-merged
 * com.google.android.material.datepicker.p_2 click listener): opens the new-payment screen in
 * SAVE_AGREEMENT mode through the controller.
 */
public final class AddPaymentRefClickListener implements View.OnClickListener {
    public final PaymentAgreementFragmentHandler handler;
    public final int kind;

    public AddPaymentRefClickListener(PaymentAgreementFragmentHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.handler.pickNewPayment();
    }
}
