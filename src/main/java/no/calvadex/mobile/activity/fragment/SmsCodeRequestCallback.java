package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import consent.DataAndConsents;
import consent.state.ConsentViewModel;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import kotlin.jvm.internal.Intrinsics;
import app.loading.ParcelableFragmentRequest;
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment;
import app.focus.SmsVerificationIntents;
import app.callbacks.IntentKey;
import kotlin.Unit;

/**
 * RegistrationCallback kind 3 (phone number registration), moved out of that R8-merged hub, which
 * stays listed (see left-out.md): when the SMS code has been requested, the SMS code screen opens
 * with the consent data and the registration source. Whoever brings the hub in deletes this file
 * and points RequestSmsCodeAction at the hub again.
 */
public final class SmsCodeRequestCallback extends ParcelableFragmentRequest {
	
	public final int kind;
	public final Object host;
	public final Object target;
	
	// phone number registration
	public SmsCodeRequestCallback(Context context, RegistrationEnterPhoneNumberFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, String intent) {
		// intent is checked only after the super call, so a null value fails here after the base
		// setup.
		super(context, fragment, dialogController, offlineSnackbarController, 0, null, intent, null, 160);
		Intrinsics.checkNotNull(intent);
		this.kind = 3;
		this.host = context;
		this.target = fragment;
	}
	
	@Override
	public final void onSuccess(Object data) {
				Unit unit = (Unit)data;
				handleResult(unit);
	}
	
	public final void handleResult(Unit result) {
				Intrinsics.checkNotNullParameter(result, "data");
				// Kind 3 opens SMS verification with the consent data and the registration source.
				// It needs phoneNumberViewModel to be set.
				Context context = (Context)this.host;
				Intrinsics.checkNotNullExpressionValue(context, "$context");
				RegistrationEnterPhoneNumberFragment fragment2 = (RegistrationEnterPhoneNumberFragment)this.target;
				ConsentViewModel consentViewModel = fragment2.phoneNumberViewModel;
				if(consentViewModel != null) {
					DataAndConsents dataAndConsents = consentViewModel.getDataAndConsents();
					IntentKey phoneRegistrationSourceFromIntent = fragment2.phoneRegistrationSourceFromIntent();
					fragment2.startActivity(
						SmsVerificationIntents.createIntent(context, dataAndConsents, phoneRegistrationSourceFromIntent));
					return;
				}
				Intrinsics.throwUninitializedPropertyAccessException("phoneNumberViewModel");
				throw null;
	}
}
