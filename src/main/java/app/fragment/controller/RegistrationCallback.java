package app.fragment.controller;

import android.content.Context;

import app.ticket2.PaymentInfo;
import app.ticket2.ReplacementPaymentRef;
import kotlin.jvm.internal.Intrinsics;
import app.loading.ParcelableFragmentRequest;
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;

/**
 * no.calvadex.mobile.activity.fragment.RegistrationCallback kind 2 (a new payment reference was
 * registered: ReceivePaymentReference's answer goes back to the new-payment screen), moved out of
 * that R8-merged hub verbatim (its other kinds belong to the fare-limit, city-bike and phone
 * registration screens). PaymentResultHandler uses it from this package; whoever brings the hub
 * in deletes this file and restores PaymentResultHandler's import of the hub.
 */
public final class RegistrationCallback extends ParcelableFragmentRequest {
	
	public final int kind;
	public final Object host;
	public final Object target;
	
	
	public RegistrationCallback(Context context, PaymentInfo paymentMetadata, String intent, PaymentResultHandler paymentController, FragmentSnackbarProvider offlineSnackbarHostFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
		// Kind 2 has a PaymentInfo host and a PaymentResultHandler target, and its success data is
		// a ReplacementPaymentRef.
		super(context, offlineSnackbarHostFragment, errorDialogController, offlineSnackbarController, 4005, paymentMetadata, intent, null, 128);
		this.kind = 2;
		this.host = paymentMetadata;
		this.target = paymentController;
	}
	
	@Override
	public final void onSuccess(Object data) {
				ReplacementPaymentRef paymentRef = (ReplacementPaymentRef)data;
				Intrinsics.checkNotNullParameter(paymentRef, "data");
				PaymentResultHandler paymentResultHandler2 = (PaymentResultHandler)this.target;
				PaymentInfo paymentInfo =(PaymentInfo)this.host;
				PaymentResultHandler.sendSaveResult(paymentResultHandler2, paymentInfo.traceId, paymentRef, paymentInfo);
	}
}
