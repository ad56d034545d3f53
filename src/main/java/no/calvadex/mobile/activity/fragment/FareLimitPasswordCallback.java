package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import instance.BiometricUtils;
import app.fragment.controller.AuthPromptHandler;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.dialog.PasswordDialogFragment;
import app.ticket2.Authentication;
import app.ui.binding.DialogInputPasswordDialogBinding;
import common.InfoPageUiKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.loading.ParcelableFragmentRequest;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ClientException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.restful.MessageCode;
import android.widget.EditText;
import app.util2.TextSupportKt;

/**
 * Kind 0 of the RegistrationCallback hub, moved here (request 4064, the fare-limit screen's password
 * check; whoever brings the hub in deletes kind 0 there): an accepted password closes the prompt and
 * loads the seek bar; USER_UNAUTHORIZED keeps the password dialog up with the server's message,
 * PASSWORD_BLOCKED goes to the fragment.
 */
public final class FareLimitPasswordCallback extends ParcelableFragmentRequest {
	
	public final int kind;
	public final Object host;
	public final Object target;
	
	public FareLimitPasswordCallback(Context context, ChangeFareLimitPasswordFragment fragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController) {
		// Kind 0 has a Context host and a ChangeFareLimitPasswordFragment target.
		super(context, fragment, errorDialogController, offlineSnackbarController, 4064, null, null, null, 224);
		kind = 0;
		host = context;
		target = fragment;
	}
	
	/** The request layer hands server errors here; they take the onError path of the hub. */
	@Override
	public final void onServerError(ServerException e) {
		onError(e);
	}
	
	@Override
	public final void onSuccess(Object data) {
		// Kinds 0 and 3 both receive Unit and share handleResult.
		switch(kind) {
			
			case 0:
				Unit unit0 = (Unit)data;
				handleResult(unit0);
				break;
		}
	}
	
	public final void handleResult(Unit result) {

		switch(kind) {
			case 0:
				Intrinsics.checkNotNullParameter(result, "data");
				ChangeFareLimitPasswordFragment fragment = (ChangeFareLimitPasswordFragment)this.target;
				AuthPromptHandler authPromptHandler = fragment.authenticationController;
				if(authPromptHandler != null) {
					authPromptHandler.dismissPrompt();
					Authentication authentication = fragment.getAuthentication();
					// Biometrics are switched on only when the accepted authentication was
					// biometric and they are not already on.
					if(authentication != null && authentication.loginFlags.getAuthenticated() && !BiometricUtils.isEnabled((Context)this.host)) {
						BiometricUtils.setEnabled((Context)this.host, true);
					}
					fragment.setupSeekbar();
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("authenticationController");
					throw null;
				}
			break;
		}
	}
	
	@Override
	public final void onRequestFinished() {
		switch(kind) {
			
			case 0:
				ChangeFareLimitPasswordFragment fragment = (ChangeFareLimitPasswordFragment)this.target;
				// When the fragment is not ready, the base dismissal is skipped entirely.
				if (InfoPageUiKt.isFragmentReady(fragment)) {
					PasswordDialogFragment passwordDialog = PasswordDialogFragment.findDialog(fragment.getParentFragmentManager());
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
		
		switch(kind) {
			
			case 0:
				// With an open password dialog, USER_UNAUTHORIZED clears the authentication and
				// keeps the dialog up with the server message. Otherwise the prompt closes,
				// PASSWORD_BLOCKED gets its own handling, and anything else shows the error
				// dialog.
				if (e instanceof ServerException) {
					ChangeFareLimitPasswordFragment fragment = (ChangeFareLimitPasswordFragment)this.target;
					if (InfoPageUiKt.isFragmentReady(fragment)) {
						PasswordDialogFragment passwordDialog = PasswordDialogFragment.findDialog(fragment.getParentFragmentManager());
						if (passwordDialog != null) {
							MessageCode messageCode = ((ServerException)e).getMessageCode();
							if (Intrinsics.areEqual(messageCode.code, "USER_UNAUTHORIZED")) {
								fragment.setAuthentication(null);
								passwordDialog.setTitleAndMessage(messageCode.text);
								return;
							}
						}
						AuthPromptHandler authPromptHandler = fragment.authenticationController;
						if(authPromptHandler == null) {
							Intrinsics.throwUninitializedPropertyAccessException("authenticationController");
							throw null;
						}
						authPromptHandler.dismissPrompt();
						if (Intrinsics.areEqual(((ServerException) e).getMessageCode().code, "PASSWORD_BLOCKED")) {
							fragment.handleWrongPasswordToManyTimes((ServerException) e);
							return;
						}
						ErrorDialogController dialogController = fragment.dialogController;
						if(dialogController != null) {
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
					// Any other error also clears the stored authentication before the error
					// dialog appears.
					ChangeFareLimitPasswordFragment fragment = (ChangeFareLimitPasswordFragment)this.target;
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
			
			// Kinds other than 0 always use the base error handling.
			default:
				super.onError(e);
			break;
			
			}
	}
}
