package app.notifications;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.fragment.controller.FragmentController;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.view.module.ElementButton;

/**
 * What PasswordSettingsClickListener needs of the settings section that owns the security rows:
 * its fragment, the biometric row, turning biometrics on, and the prompt shown when the password
 * is managed by a login (BackupSupport.isLoggedIn) rather than on this device.
 */
public abstract class PasswordSettingsHost extends FragmentController {
    public final LoginPrompt passwordController;

    protected PasswordSettingsHost(Fragment fragment) {
        super(fragment);
        this.passwordController = new LoginPrompt(fragment);
    }

    public abstract ElementButton getBiometricButton();

    public abstract void enableBiometric();

    /** Tells the user that the password is changed by logging in. */
    public static final class LoginPrompt {
        private final Fragment fragment;

        LoginPrompt(Fragment fragment) {
            this.fragment = fragment;
        }

        public void showLoginRequired() {
            Context context = fragment.getContext();
            if (context != null) {
                new MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.password_login_required)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }
}
