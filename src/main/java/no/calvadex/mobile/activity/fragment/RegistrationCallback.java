/*
 * Bundles four request callbacks in one ParcelableFragmentRequest subclass, selected by the kind
 * each constructor fixes: 0 for the fare-limit password change, 1 for city-bike payment methods, 2
 * for saving a replacement payment, 3 for phone-number registration. The host and target fields
 * hold different types per kind, and every callback method casts them back by kind, so the trio
 * must always match the constructor that set it. onSuccess either handles the result inline or
 * hands a Unit to handleResult, which switches on the same kind. onRequestFinished and onError
 * only depart from the base for kind 0.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import instance.BiometricUtils;
import app.ui.binding.DialogInputPasswordDialogBinding;
import collections.CollectionUtils;
import consent.state.ConsentViewModel;
import app.fragment.controller.AuthPromptHandler;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.fragment.controller.PaymentResultHandler;
import app.dialog.PasswordDialogFragment;
import app.ticket2.Authentication;
import app.ticket2.PaymentInfo;
import app.ticket2.PaymentMethodData;
import app.ticket2.ReplacementPaymentRef;
import no.calvadex.mobile.restful.MessageCode;
import common.InfoPageUiKt;
import kotlin.jvm.internal.Intrinsics;
import app.loading.ParcelableFragmentRequest;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ClientException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment;
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment;
import android.widget.EditText;
import payment.PaymentMethod;
import consent.DataAndConsents;
import app.focus.SmsVerificationIntents;
import app.callbacks.IntentKey;
import app.util2.TextSupportKt;
import kotlin.Unit;

public final class RegistrationCallback extends ParcelableFragmentRequest {
	
	/**
	 * Set only by the constructors, to 0 through 3; every switch below relies on it to know what
	 * host and target hold.
	 */
	public final int kind;
	/**
	 * A Context for kinds 0 and 3, the city-bike fragment for 1, the PaymentInfo for 2.
	 */
	public final Object host;
	/**
	 * The password fragment for kind 0, the Authentication for 1, the PaymentResultHandler for 2,
	 * the phone-number fragment for 3.
	 */
	public final Object target;
	
	
	public RegistrationCallback(Context context, PaymentInfo paymentMetadata, String intent, PaymentResultHandler paymentController, FragmentSnackbarProvider offlineSnackbarHostFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
		// Kind 2 keeps the payment metadata as host so onSuccess can read its traceId when passing
		// on the saved replacement payment.
		super(context, offlineSnackbarHostFragment, errorDialogController, offlineSnackbarController, 4005, paymentMetadata, intent, null, 128);
		this.kind = 2;
		this.host = paymentMetadata;
		this.target = paymentController;
	}
	
	public RegistrationCallback(Context context, CityBikeFragment fragment, Authentication authentication, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController) {
		super(context, fragment, dialogController, offlineSnackbarController, 4034, null, null, null, 224);
		// Kind 1 keeps the Authentication so onSuccess can attach it to the chosen payment method.
		kind = 1;
		host = fragment;
		target = authentication;
	}
	
	public RegistrationCallback(Context context, ChangeFareLimitPasswordFragment fragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
		super(context, fragment, errorDialogController, offlineSnackbarController, 4064, null, null, null, 224);
		// Kind 0 keeps the context apart from the fragment because handleResult reads and sets the
		// biometrics switch on the context.
		kind = 0;
		host = context;
		target = fragment;
	}
	
	// phone number registration
	public RegistrationCallback(Context context, RegistrationEnterPhoneNumberFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController, String intent) {
		super(context, fragment, dialogController, offlineSnackbarController, 0, null, intent, null, 160);
		// Kind 3 requires a non-null intent string.
		Intrinsics.checkNotNull(intent);
		this.kind = 3;
		this.host = context;
		this.target = fragment;
	}
	
	
	
	@Override
	public final void onSuccess(Object data) {
		// The result type depends on kind: Unit for 0 and 3, a List of PaymentMethod for 1, a
		// ReplacementPaymentRef for 2. A mismatched type fails at the cast.
		switch(kind) {
			
			case 0:
				Unit unit0 = (Unit)data;
				handleResult(unit0);
				break;
			
			case 1:
				List list1 = (List)data;
				Intrinsics.checkNotNullParameter(list1, "data");
				// Keeps only the methods usable in this context, in their original order. For
				// example, [A unusable, B, C] leaves [B, C], and B is the one handed on.
				List arrayList = new ArrayList();
				for (Object obj : list1) {
					if (((PaymentMethod) obj).isUsable(this.context)) {
						arrayList.add(obj);
					}
				}
				CityBikeFragment fragment = (CityBikeFragment)this.host;
				PaymentResultHandler paymentResultHandler = fragment.paymentController;
				// The fragment's paymentController must already be set; otherwise this throws
				// UninitializedPropertyAccessException, like the other checks on late-set fields
				// below.
				if(paymentResultHandler != null) {
					// Wraps the first usable method with the constructor's authentication and the
					// fragment's trace id, and lets the payment handler process it as a return
					// package.
					paymentResultHandler.processReturnPackage(new PaymentMethodData((PaymentMethod) CollectionUtils.first(arrayList), (Authentication)this.target, null, fragment.getFragmentTraceId(), 4));
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("paymentController");
					// Never reached, since the call above always throws; it only ends the branch
					// for Java's flow analysis.
					throw null;
				}
			break;
			
			case 2:
				ReplacementPaymentRef paymentRef = (ReplacementPaymentRef)data;
				Intrinsics.checkNotNullParameter(paymentRef, "data");
				PaymentResultHandler paymentResultHandler2 = (PaymentResultHandler)this.target;
				PaymentInfo paymentInfo =(PaymentInfo)this.host;
				// Passes the saved replacement payment on, together with the trace id and the
				// metadata given at construction.
				PaymentResultHandler.sendSaveResult(paymentResultHandler2, paymentInfo.traceId, paymentRef, paymentInfo);
			break;
			
			default:
				Unit unit = (Unit)data;
				handleResult(unit);
			break;
			
		}
	}
	
	/**
	 * Handles the Unit results of kinds 0 and 3. Any kind other than 0 takes the phone-number path
	 * and casts target to that fragment, so this is only meaningful for those two kinds.
	 */
	public final void handleResult(Unit result) {

		switch(kind) {
			case 0:
				Intrinsics.checkNotNullParameter(result, "data");
				ChangeFareLimitPasswordFragment fragment = (ChangeFareLimitPasswordFragment)this.target;
				AuthPromptHandler authPromptHandler = fragment.authenticationController;
				if(authPromptHandler != null) {
					// The authentication prompt is closed before the biometrics check and before
					// setupSeekbar runs.
					authPromptHandler.dismissPrompt();
					Authentication authentication = fragment.getAuthentication();
					// Biometrics are switched on only when the password dialog's "activate
					// biometrics" box was ticked and they are not already on.
					if(authentication != null && authentication.loginFlags.getAuthenticated() && !BiometricUtils.isEnabled((Context)this.host)) {
						BiometricUtils.setEnabled((Context)this.host, true);
					}
					fragment.setupSeekbar();
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("authenticationController");
					throw null;
				}
			break;
			
			default:
				Intrinsics.checkNotNullParameter(result, "data");
				Context context = (Context)this.host;
				Intrinsics.checkNotNullExpressionValue(context, "$context");
				RegistrationEnterPhoneNumberFragment fragment2 = (RegistrationEnterPhoneNumberFragment)this.target;
				ConsentViewModel consentViewModel = fragment2.phoneNumberViewModel;
				if(consentViewModel != null) {
					// Starts SMS verification with the view model's current data and consents and
					// the registration source taken from the fragment's intent.
					DataAndConsents dataAndConsents = consentViewModel.getDataAndConsents();
					IntentKey phoneRegistrationSourceFromIntent = fragment2.phoneRegistrationSourceFromIntent();
					fragment2.startActivity(
						SmsVerificationIntents.createIntent(context, dataAndConsents, phoneRegistrationSourceFromIntent));
					return;
				}
				// Reached only when the view model has not been set yet.
				Intrinsics.throwUninitializedPropertyAccessException("phoneNumberViewModel");
				throw null;
		}
	}
	
	
	
	@Override
	public final void onRequestFinished() {
		// For kind 0, the keyboard of an open password dialog is hidden before the base finishing
		// step. If the fragment is not ready, the base step is skipped altogether.
		switch(kind) {
			
			case 0:
				ChangeFareLimitPasswordFragment fragment = (ChangeFareLimitPasswordFragment)this.target;
				if (InfoPageUiKt.isFragmentReady(fragment)) {
					PasswordDialogFragment passwordDialog = PasswordDialogFragment.findDialog(fragment.getParentFragmentManager());
					// If no dialog is found, only the keyboard hiding is skipped; a dialog whose
					// binding is unset throws.
					if (passwordDialog != null) {
						DialogInputPasswordDialogBinding passwordDialogBinding = passwordDialog.binding;
						if (passwordDialogBinding != null) {
							EditText passwordEdit = passwordDialogBinding.passwordEdit;
							Intrinsics.checkNotNullExpressionValue(passwordEdit, "passwordEdit");
							TextSupportKt.hideKeyboard(passwordEdit);
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
					}
					super.onRequestFinished();
					return;
				}
				return;
			
			default:
				super.onRequestFinished();
			break;
			
			}
	}
	
	
	
	@Override
	public final void onError(AppException e) {
		
		// Kind 0 splits errors three ways: server errors are interpreted by message code, client
		// errors go to the base handler, and any other error clears the stored authentication and
		// shows an error dialog.
		switch(kind) {
			
			case 0:
				if (e instanceof ServerException) {
					ChangeFareLimitPasswordFragment fragment = (ChangeFareLimitPasswordFragment)this.target;
					// When the fragment is not ready, a server error is dropped without any
					// dialog.
					if (InfoPageUiKt.isFragmentReady(fragment)) {
						PasswordDialogFragment passwordDialog = PasswordDialogFragment.findDialog(fragment.getParentFragmentManager());
						if (passwordDialog != null) {
							MessageCode messageCode = ((ServerException)e).getMessageCode();
							// USER_UNAUTHORIZED with the password dialog open clears the
							// authentication and shows the server text in that dialog, without
							// dismissing the prompt.
							if (Intrinsics.areEqual(messageCode.code, "USER_UNAUTHORIZED")) {
								fragment.setAuthentication(null);
								passwordDialog.setTitleAndMessage(messageCode.text);
								return;
							}
						}
						// Every other server error, or an unauthorized one with no open dialog,
						// dismisses the prompt first.
						AuthPromptHandler authPromptHandler = fragment.authenticationController;
						if(authPromptHandler == null) {
							Intrinsics.throwUninitializedPropertyAccessException("authenticationController");
							throw null;
						}
						authPromptHandler.dismissPrompt();
						// PASSWORD_BLOCKED goes to the fragment's own handler instead of the
						// generic error dialog.
						if (Intrinsics.areEqual(((ServerException) e).getMessageCode().code, "PASSWORD_BLOCKED")) {
							fragment.handleWrongPasswordToManyTimes((ServerException) e);
							return;
						}
						ErrorDialogController dialogController = fragment.dialogController;
						if(dialogController != null) {
							// throwToFrontAtClose is inherited from the base request and passed
							// through unchanged.
							ErrorDialogController.showErrorWithDefaults(dialogController, (AppException) e, 0, this.throwToFrontAtClose, 10);
							return;
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("dialogController");
							throw null;
						}
					}
					return;
				} else if((e instanceof ClientException)) {
					super.onError(e);
					return;
				} else {
					ChangeFareLimitPasswordFragment fragment = (ChangeFareLimitPasswordFragment)this.target;
					// Clears the authentication before showing the error; on the server path, only
					// USER_UNAUTHORIZED with an open dialog clears it.
					fragment.setAuthentication(null);
					ErrorDialogController errorDialogController = fragment.dialogController;
					if(errorDialogController != null) {
						ErrorDialogController.showErrorWithDefaults(errorDialogController, (AppException) e, 0, this.throwToFrontAtClose, 10);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("dialogController");
						throw null;
					}
				}
			break;
			
			default:
				super.onError(e);
			break;
			
			}
	}
}
