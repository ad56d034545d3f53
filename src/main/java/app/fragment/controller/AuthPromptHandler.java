/*
 * Asks the user to confirm who they are before a pending action goes ahead. It uses a biometric
 * prompt when biometrics are available and enabled, and a password dialog otherwise. The request
 * being confirmed is kept in pendingAuth and written to the state bundle; restoring the view
 * starts the prompt again. BiometricAuthCallback sends prompt outcomes back: success and user
 * cancel go through deliverResult, and other errors fall back to showPasswordDialog. The password
 * dialog and deliverResult both answer the host fragment with request code 3004, so its
 * onActivityResult handles a biometric pass and a typed password in one place.
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.biometric.BiometricPrompt;
import app.dialog.PasswordDialogFragment;
import helpers.DateTimeFormatUtils;
import app.ticket2.Authentication;
import app.ticket2.LoginFlags;
import app.ticket2.TextAndMessage;
import common.InfoPageUiKt;
import no.fylkestrafikk.tromsbillett.R;
// SET ASIDE import security.BiometricSettings;
import instance.BiometricUtils;

public final class AuthPromptHandler extends FragmentController {
    /**
     * Log tag, also used by BiometricAuthCallback for its log lines.
     */
    public static final String TAG = AuthPromptHandler.class.getName();
    /**
     * Set when a prompt starts and cleared by dismissPrompt and deliverResult; null means nothing
     * is waiting for confirmation.
     */
    public TextAndMessage pendingAuth;


    public AuthPromptHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final void handleViewCreated(View view, Bundle savedInstanceState) {
        // Read under the same key that handleSaveState writes; a fresh start with a null bundle
        // leaves no pending request.
        TextAndMessage restored = savedInstanceState == null ? null : (TextAndMessage) savedInstanceState.getParcelable(TextAndMessage.argumentKey());
        this.pendingAuth = restored;
        // A request that was still pending when state was saved is asked for again after
        // recreation.
        if (restored != null) {
            startAuthentication(restored);
        }
    }

    @Override
    public final void handleSaveState(Bundle outState) {
        TextAndMessage it = this.pendingAuth;
        // Nothing is written when no request is pending, so the next restore reads null.
        if (it != null && outState != null) {
            outState.putParcelable(TextAndMessage.argumentKey(), it);
        }
    }

    /**
     * When biometrics are unusable, the given request goes straight to showPasswordDialog, which
     * reads its message, so it must not be null there.
     */
    public final void startAuthentication(TextAndMessage pendingAuth)
    {
        Fragment fragment = this.fragment;
        // Returning here happens before the request is recorded, so pendingAuth keeps its previous
        // value.
        if (!InfoPageUiKt.isFragmentReady(fragment)) {
            return;
        }
        this.pendingAuth = pendingAuth;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        int resultNone = PasswordDialogFragment.RESULT_NONE;
        // An open password dialog stops the call, so no second dialog or biometric prompt is
        // stacked on it; pendingAuth has already been replaced by then.
        if (PasswordDialogFragment.findDialog(getParentManager()) != null) {
            return;
        }
        // SET ASIDE: security.BiometricSettings (a read of its MODE, unused) exists in no file.
// SET ASIDE         int mode = BiometricSettings.MODE;
        if (BiometricUtils.isAvailable(context) && BiometricUtils.isEnabled(context)) {
            Context promptContext = fragment.getContext();
            if (promptContext != null) {
                TextAndMessage e = this.pendingAuth;
                if (e != null) {
                    // Each call makes a new single-thread executor, and the library runs the
                    // callback methods on it.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    // The callback gets this handler, the request and the context, so it can
                    // deliver a result or fall back to the password dialog with the request's
                    // title and message.
                    BiometricPrompt launcher = new BiometricPrompt(fragment, executor, new BiometricAuthCallback(this, e, promptContext));
                    CharSequence title = e.getTitle();
                    // Label of the prompt's negative button; pressing it ends the prompt with an
                    // error that BiometricAuthCallback turns into the password dialog.
                    String negativeText = promptContext.getString(R.string.use_password);

                    // An empty title throws to the caller after pendingAuth has already been set.
                    if (TextUtils.isEmpty(title)) {
                        throw new IllegalArgumentException("Title must be set and non-empty.");
                    }
                    // Authenticators value 0 is checked before it is passed as
                    // settings.authenticators below. SET ASIDE: the check is the library's package-private
                    // AuthenticatorUtils.isSupportedCombination; PromptInfo.Builder.build() below makes it.
// SET ASIDE                     if (!DateTimeFormatUtils.isAuthenticatorSupported(0)) {
// SET ASIDE                         throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + String.valueOf(0));
// SET ASIDE                     }

                    if (TextUtils.isEmpty(negativeText)) {
                        throw new IllegalArgumentException("Negative text must be set and non-empty.");
                    }

                    TextUtils.isEmpty(negativeText);
                    // The prompt's fields are private in the library: its Builder sets them.
                    BiometricPrompt.PromptInfo settings = new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(title)
                            .setSubtitle(null)
                            .setDescription(null)
                            .setNegativeButtonText(negativeText)
                            .setConfirmationRequired(true)
                            .setDeviceCredentialAllowed(false)
                            .setAllowedAuthenticators(0)
                            .build();
                    // An IllegalStateException from authenticate is caught and dropped, so no
                    // prompt appears and pendingAuth stays set.
                    try {
                        launcher.authenticate(settings);
                    } catch (IllegalStateException ex) {
                    }
                }
            }
        } else {
            // Without usable biometrics, the password dialog is shown directly with the request's
            // message.
            showPasswordDialog(pendingAuth);
        }
    }

    /**
     * Acts only when the fragment is ready; otherwise pendingAuth is kept.
     */
    public final void dismissPrompt()
    {
        Fragment fragment = this.fragment;
        if (InfoPageUiKt.isFragmentReady(fragment)) {
            int resultNone = PasswordDialogFragment.RESULT_NONE;
            DialogFragment shownDialog = PasswordDialogFragment.findDialog(getParentManager());
            if (shownDialog != null) {
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                shownDialog.dismissAllowingStateLoss();
            }
            this.pendingAuth = null;
        }
    }

    /**
     * The dialog title is always R.string.dialog_enter_password_title; only the message is taken
     * from the given request.
     */
    public final void showPasswordDialog(TextAndMessage pendingAuth) {
        Fragment host = this.fragment;
        Context context;
        if (!InfoPageUiKt.isFragmentReady(host) || (context = host.getContext()) == null) {
            return;
        }
        int resultNone = PasswordDialogFragment.RESULT_NONE;
        // An open dialog is left as it is, so repeated calls show at most one.
        if (PasswordDialogFragment.findDialog(getParentManager()) == null) {
            Object stateKey = TextAndMessage.argumentKey();
            String title = context.getString(R.string.dialog_enter_password_title);
            CharSequence message = pendingAuth.getMessage();
            TextAndMessage m = new TextAndMessage(title, message);
            // 3004 is the same request code deliverResult uses, so typed and biometric answers
            // arrive alike.
            PasswordDialogFragment.newPasswordDialog(m, true).showForResult(host, 3004);
        }
    }

    /**
     * Reports the outcome as request 3004. Success carries a PasswordEntry with an empty password
     * under "p", standing for a biometric pass. Failure uses RESULT_CANCELED with no extras.
     */
    public static final void deliverResult(AuthPromptHandler handler, boolean succeeded) {
        // Cleared before the result goes out, so a new prompt started from the fragment's
        // onActivityResult keeps its request.
        handler.pendingAuth = null;
        Fragment fragment = handler.fragment;
        Intent intent = new Intent();
        if (succeeded) {
            intent.putExtra("p", new Authentication("", new LoginFlags(false, true, 1)));
            fragment.onActivityResult(3004, Activity.RESULT_OK, intent);
        } else {
            // The failure intent carries no extras.
            fragment.onActivityResult(3004, Activity.RESULT_CANCELED, intent);
        }
    }
}
