package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.activity.PickNewPaymentActivity;
import payment.PaymentOptions;

/**
 * payment intent factory
 */
public final class PickNewPaymentIntentFactory
{
	/**
	 * creates intent for the pick new payment activity
	 *
	 * @param context context in which to create the intent
	 * @param paymentFormMode payment form mode
	 * @param paymentOptions payment options filter
	 *
	 * @return intent starting the pick new payment activity
	 */
	public static Intent createIntent(Context context, PaymentFormMode paymentFormMode, PaymentOptions paymentOptions)
	{
		// Rejects a null context, mode or filter before building the intent.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentFormMode, "mode");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentOptions, "filter");
		Intent intent = new Intent(context, PickNewPaymentActivity.class);

		// The mode is stored by its enum name, so the receiver must look it up by name. Renaming
		// constants breaks intents already in flight.
		intent.putExtra(PaymentFormMode.Companion.getIntentKey(), paymentFormMode.name());
		intent.putExtra(PaymentOptions.Companion.getIntentKey(), paymentOptions);

		return intent;
	}
}
