/*
 * A ParcelableFragmentRequest bound to one RestoreFromPhoneNumberFragment: the base class gets the
 * error and offline controllers together with the spinner text, and onSuccess only starts the next
 * screen from that fragment.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import app.callbacks.IntentKey;
import app.focus.SmsVerificationIntents;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.ParcelableFragmentRequest;
import no.fylkestrafikk.tromsbillett.R;

/**
 * The restore-by-phone screen's request callback (the name RestoreFromPhoneNumberFragment uses; no
 * file has it): while the SMS code is sent the spinner shows sending_validation_code; once sent,
 * the SMS code step opens for a restore (IntentKey.RESTORE_TYPE) with the number, whose code then
 * restores the tickets (SmsCodeVerifyLambda -> RestoreController.restoreFromCode).
 */
public final class PurchaseSource extends ParcelableFragmentRequest {
    public final Context context;
    public final RestoreFromPhoneNumberFragment target;

    public PurchaseSource(Context context, RestoreFromPhoneNumberFragment fragment, ErrorDialogController dialogController, OfflineSnackbarController offlineSnackbarController) {
        // The spinner text is read once, when the object is built, from the context's resources.
        super(context, fragment, dialogController, offlineSnackbarController, 0, null, context.getString(R.string.sending_validation_code), null, 160);
        this.context = context;
        this.target = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        // The response data is not used; the SMS step gets the fragment view model's data and
        // consents and the restore type.
        target.startActivity(SmsVerificationIntents.createIntent(context, target.phoneNumberViewModel.getDataAndConsents(), IntentKey.RESTORE_TYPE));
    }
}
