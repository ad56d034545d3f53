/*
 * Click handler for the password settings rows of a host, with three behaviours picked by the
 * action number. Actions 0 and 1 open the change-password or the change-fare-limit-password
 * activity for a result, with request codes 6 and 7. When BackupSupport.isLoggedIn reports true,
 * the host's password controller shows its login-required message instead. Any other action
 * toggles the biometric setting. Every branch first reads the context from the host's fragment and
 * does nothing when that context is null.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import no.calvadex.mobile.activity.ChangeFareLimitPasswordActivity;
import no.calvadex.mobile.activity.ChangePasswordActivity;
import no.calvadex.mobile.activity.fragment.ChangeFareLimitPasswordFragment;
import no.calvadex.mobile.activity.fragment.ChangePasswordFragment;
import no.calvadex.mobile.view.module.ElementButton;

import app.fragment.controller.AuthPromptHandler;

import instance.BackupSupport;
import instance.BiometricUtils;
import instance.DatabaseVersion;
import app.specs.BaseSpecConstants;

import common.InfoPageUiKt;

import util.Checks;

public final class PasswordSettingsClickListener implements View.OnClickListener {

    public final int action;
    public final PasswordSettingsHost host;

    public PasswordSettingsClickListener(PasswordSettingsHost passwordSettingsHost, int i) {
        this.action = i;
        this.host = passwordSettingsHost;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PasswordSettingsHost passwordSettingsHost = this.host;
        switch (i) {
            case 0:
                Checks.checkNotNullParameter(passwordSettingsHost, "this$0");
                Context context = passwordSettingsHost.fragment.getContext();
                if (context != null) {
                    int i2 = DatabaseVersion.value;
                    // A true result leads to showLoginRequired; only a false result reaches the
                    // activity launch.
                    if (BackupSupport.isLoggedIn(context)) {
                        passwordSettingsHost.passwordController.showLoginRequired();
                        break;
                    } else {
                        ChangePasswordFragment.Companion.getClass();
                        Intent intent = new Intent(context, (Class<?>) ChangePasswordActivity.class);
                        // Request code 6 is what the host sees in its result callback for this
                        // screen. Action 1 uses 7, so the two results can be told apart.
                        passwordSettingsHost.launchActivityForResult(intent, 6);
                        break;
                    }
                }
                break;
            case 1:
                Checks.checkNotNullParameter(passwordSettingsHost, "this$0");
                Context context2 = passwordSettingsHost.fragment.getContext();
                if (context2 != null) {
                    int i3 = DatabaseVersion.value;
                    if (BackupSupport.isLoggedIn(context2)) {
                        passwordSettingsHost.passwordController.showLoginRequired();
                        break;
                    } else {
                        ChangeFareLimitPasswordFragment.Companion.getClass();
                        Intent intent2 = new Intent(context2, (Class<?>) ChangeFareLimitPasswordActivity.class);
                        passwordSettingsHost.launchActivityForResult(intent2, 7);
                        break;
                    }
                }
                break;
            default:
                Checks.checkNotNullParameter(passwordSettingsHost, "this$0");
                Context context3 = passwordSettingsHost.fragment.getContext();
                if (context3 != null) {
                    String str = AuthPromptHandler.TAG;
                    // On a device where BiometricUtils.isSupported is false, the click does
                    // nothing, not even a switch update.
                    if (BiometricUtils.isSupported(context3)) {
                        int i4 = DatabaseVersion.value;
                        // When biometrics are on, they are switched off here directly; turning
                        // them on is left to the host's enableBiometric.
                        if (BiometricUtils.isEnabled(context3)) {
                            BiometricUtils.setEnabled(context3, false);
                            // The host may return no button, in which case only the stored
                            // settings change.
                            ElementButton biometricButton = passwordSettingsHost.getBiometricButton();
                            if (biometricButton != null) {
                                biometricButton.setSwitch(false);
                            }
                            // The same false value is also written under the BA.ac key in the
                            // settings from baseSpec, so both stores record the feature as off.
                            InfoPageUiKt.putBooleanPref(BaseSpecConstants.baseSpec.getSettingsFor(context3), "BA.ac", false);
                            break;
                        } else {
                            passwordSettingsHost.enableBiometric();
                            break;
                        }
                    }
                }
                break;
        }
    }
}
