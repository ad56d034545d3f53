/*
 * Static forwarder: the intent comes unchanged from PickNewPaymentIntentFactory with the given
 * mode and payment options.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import payment.PaymentOptions;

/**
 * PickNewPaymentFragment's intent factory under its companion's name (the city bike page's
 * "add payment" link); the intent is PickNewPaymentIntentFactory's.
 */
public final class PickNewPaymentFragmentCompanion {
    /**
     * The private constructor leaves only the static method.
     */
    private PickNewPaymentFragmentCompanion() {
    }

    public static Intent createIntent(Context context, PaymentFormMode mode, PaymentOptions options) {
        return PickNewPaymentIntentFactory.createIntent(context, mode, options);
    }
}
