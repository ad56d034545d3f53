package no.calvadex.mobile.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function2;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import instance.BackupSupport;
import instance.DatabaseVersion;
import app.loading.ParcelableFragmentRequest;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;
import result.EmptyResponse;
import support.RuntimeHelpers;

/**
 * The password-change request of ChangePasswordFragment: variant 0 of SharedFragmentResultHandler
 * (an R8-merged hub that stays listed with the launcher and SMS-code screens it also serves),
 * moved here verbatim. A wrong current password is shown in the screen's field, a blocked password
 * goes to the fragment; success backs up, says so and closes the screen with RESULT_OK.
 */
public final class ChangePasswordCallback extends ParcelableFragmentRequest {

    public final Context context;
    public final int variant;
    public final FragmentControllerBase fragment;
    public final Object payload;

    /**
     * Variant 0, password change. payload is called with (true, message) when the current password
     * is wrong.
     */
    public ChangePasswordCallback(
            Context context, ChangePasswordFragment fragment, Function2 twoArgCallback,
            ErrorDialogController errorDialogController,
            OfflineSnackbarController offlineSnackbarController, String requestKey) {
        super(context, fragment, errorDialogController, offlineSnackbarController,
                4063, null, requestKey, null, 160);
        this.variant = 0;
        this.context = context;
        this.fragment = fragment;
        this.payload = twoArgCallback;
        RuntimeHelpers.checkNotNull(requestKey);
    }

    /** The request layer hands server errors here; they take the onError path of the hub. */
    @Override
    public void onServerError(ServerException e) {
        onError(e);
    }

    @Override
    public void onError(AppException appException) {
        Object obj = this.fragment;
        Object obj2 = this.payload;
                // For variant 0 a ServerException never reaches the superclass. USER_UNAUTHORIZED
                // becomes an inline error, PASSWORD_BLOCKED goes to the fragment, and any other
                // message code returns here with nothing more done.
                if (appException instanceof ServerException) {
                    String messageCode = ((ServerException) appException).getMessageCode().code;
                    if (RuntimeHelpers.areEqual(messageCode, "USER_UNAUTHORIZED")) {
                        ((Function2) obj2).invoke(Boolean.TRUE, ((ChangePasswordFragment) obj).getString(R.string.wrong_current_password));
                        return;
                    } else {
                        if (RuntimeHelpers.areEqual(messageCode, "PASSWORD_BLOCKED")) {
                            ((ChangePasswordFragment) obj).handleWrongPasswordTooManyTimes((ServerException) appException);
                            return;
                        }
                        return;
                    }
                }
                super.onError(appException);
                return;
    }

    @Override
    public void onSuccess(Object o) {
                handleResult((EmptyResponse) o);
                return;
    }

    /**
     * Completes the password change.
     */
    public final void handleResult(EmptyResponse response) {
        FragmentControllerBase fragmentControllerBase = this.fragment;
        Context context = this.context;
                RuntimeHelpers.checkNotNullParameter(response, "data");
                int version = DatabaseVersion.current;
                // The backup runs before the activity is finished.
                BackupSupport.performBackup(context);
                Activity activity = ((ChangePasswordFragment) fragmentControllerBase).getActivity();
                // Duration 1 is Toast.LENGTH_LONG.
                Toast makeText = Toast.makeText(activity, R.string.password_changed, 1);
                makeText.show();
                Activity activity2 = ((ChangePasswordFragment) fragmentControllerBase).getActivity();
                if (activity2 != null) {
                    // -1 is Activity.RESULT_OK, so the caller sees the change as successful. A
                    // detached fragment skips this and the finish.
                    activity2.setResult(-1);
                }
                Activity activity3 = ((ChangePasswordFragment) fragmentControllerBase).getActivity();
                if (activity3 != null) {
                    activity3.finish();
                    return;
                }
                return;
    }
}
