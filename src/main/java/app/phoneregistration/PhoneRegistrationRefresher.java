/*
 * Drives a refresh for the phone registration screen through LoadingBase. The fragment's refresh
 * indicator is shown when loading starts and hidden after LoadingBase finishes, and a successful
 * Unit result makes the fragment call fetchDataAndConsents. Both constructors lead to identical
 * behaviour in every callback. They differ only in whether a saved instance state is handed to
 * LoadingBase and in the final constructor argument.
 */
package app.phoneregistration;

import android.content.Context;
import android.os.Bundle;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import loading.LoadingBase;

import runtime.Checks;

import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment;

import kotlin.Unit;

public final class PhoneRegistrationRefresher extends LoadingBase {
    public final PhoneRegistrationFragment fragment;
    public final int mode;
    /**
     * Sets mode 0 and gives LoadingBase a null saved state. refreshKey is null-checked only after
     * super has already received it.
     */
    public PhoneRegistrationRefresher(Context context, PhoneRegistrationFragment fragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController, String refreshKey) {
        super(context, fragment, errorDialogController, offlineSnackbarController, 4080, null, refreshKey, null, 160);
        this.mode = 0;
        this.fragment = fragment;
        Checks.checkNotNull(refreshKey);
    }


    /**
     * Sets mode 1 and forwards savedInstanceState to LoadingBase.
     */
    public PhoneRegistrationRefresher(Context context, PhoneRegistrationFragment fragment, Bundle savedInstanceState, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController, String refreshKey) {
        super(context, fragment, errorDialogController, offlineSnackbarController, 4080, savedInstanceState, refreshKey, null, 128);
        this.mode = 1;
        this.fragment = fragment;
        Checks.checkNotNull(refreshKey);
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                PhoneRegistrationFragment fragment = this.fragment;
                // The indicator is switched on before the call is delegated to LoadingBase's
                // onStart.
                fragment.setRefreshing(true);
                super.onStart();
                break;
            default:
                PhoneRegistrationFragment fragment2 = this.fragment;
                fragment2.setRefreshing(true);
                super.onStart();
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                // super.onFinish runs first and the indicator is cleared afterwards, in either
                // mode.
                super.onFinish();
                PhoneRegistrationFragment fragment = this.fragment;
                fragment.setRefreshing(false);
                break;
            default:
                super.onFinish();
                PhoneRegistrationFragment fragment2 = this.fragment;
                fragment2.setRefreshing(false);
                break;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        PhoneRegistrationFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                // Data must be a non-null Unit: the cast fails on other types and the check
                // rejects null. Every branch then refetches the fragment's data and consents.
                Unit o = (Unit) data;
                switch (mode) {
                    case 0:
                        Checks.checkNotNullParameter(o, "data");
                        fragment.fetchDataAndConsents();
                        break;
                    default:
                        Checks.checkNotNullParameter(o, "data");
                        fragment.fetchDataAndConsents();
                        break;
                }
                break;
            }
            default: {
                Unit o = (Unit) data;
                switch (mode) {
                    case 0:
                        Checks.checkNotNullParameter(o, "data");
                        fragment.fetchDataAndConsents();
                        break;
                    default:
                        Checks.checkNotNullParameter(o, "data");
                        fragment.fetchDataAndConsents();
                        break;
                }
                break;
            }
        }
    }
}
