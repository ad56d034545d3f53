/*
 * Receives the outcome of one biometric prompt started by AuthPromptHandler and routes it: success
 * reports a pass, a user cancel reports a failure, and other errors open the password dialog.
 */
package app.fragment.controller;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import app.util.AppGlobals;
import app.service.Logger2;
import app.ticket2.TextAndMessage;
import no.fylkestrafikk.tromsbillett.R;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final Context context;
    /**
     * The request this prompt was started for; it is reused when falling back to the password
     * dialog.
     */
    public final TextAndMessage pendingRequest;
    public final AuthPromptHandler owner;

    public BiometricAuthCallback(AuthPromptHandler authPromptHandler, TextAndMessage textAndMessage, Context context) {
        this.owner = authPromptHandler;
        this.pendingRequest = textAndMessage;
        this.context = context;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        AppGlobals.LOGGER.warning(AuthPromptHandler.TAG, "Auth error (" + errorCode + "): " + ((Object) errString));
        // 10 is the library's user-cancel code and ends the flow as a failed result; 13, the
        // negative button, opens the dialog with the request unchanged.
        if (errorCode == 10) {
            AuthPromptHandler.deliverResult(this.owner, false);
        } else if (errorCode == 13) {
            this.owner.showPasswordDialog(this.pendingRequest);
        } else {
            // Codes 5 and 12 keep the request's message; any other code, such as 7, replaces it
            // with the failure text, ": " and errString.
            this.owner.showPasswordDialog(new TextAndMessage(this.pendingRequest.getTitle(), (errorCode == 5 || errorCode == 12) ? this.pendingRequest.getMessage() : ((Object) this.context.getString(R.string.biometric_authentication_failed)) + ": " + ((Object) errString)));
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        Logger2 logger = AppGlobals.LOGGER;
        String str = AuthPromptHandler.TAG;
        logger.debug(str, "Authentication failed", true);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        AuthPromptHandler.deliverResult(this.owner, true);
    }
}
