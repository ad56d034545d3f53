/*
 * Writes the user's phone number into an ElementButton's sub-label when a data-and-consents
 * request finishes. On success the number is formatted with getFormatted(3). If there is no
 * number, or the formatting gives null, a localized no-phone-number string is shown instead. On
 * any error the label becomes a dash. BundleFragmentRequest drives the request, using the settings
 * fragment, the controllers and a second button passed to it.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import consent.DataAndConsents;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.BundleFragmentRequest;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.view.module.ElementButton;
import app.phone.PhoneNumber;
import support.RuntimeHelpers;

public final class PhoneNumberLabelCallback extends BundleFragmentRequest {

    /**
     * The button whose sub-label is written; it is kept apart from elementButton2, which goes only
     * to the superclass.
     */
    public final ElementButton button;
    public final SettingsFragment fragment;

    public PhoneNumberLabelCallback(
            Context context, SettingsFragment settingsFragment, ElementButton elementButton,
            ErrorDialogController errorDialogController,
            OfflineSnackbarController offlineSnackbarController, ElementButton elementButton2) {
        super(context, settingsFragment, errorDialogController, offlineSnackbarController,
                elementButton2, 4079, null, 192);
        this.fragment = settingsFragment;
        this.button = elementButton;
    }

    @Override
    public void onError(AppException appException) {
        button.setSubLabelTxt("-");
    }

    @Override
    public void onSuccess(Object o) {
        DataAndConsents dataAndConsents = (DataAndConsents) o;
        RuntimeHelpers.checkNotNullParameter(dataAndConsents, "data");
        PhoneNumber phoneNumber = dataAndConsents.getPhoneNumber();
        // A missing phone number leads to null here, and the fallback text below replaces it.
        String string = phoneNumber != null ? phoneNumber.getFormatted(3) : null;
        if (string == null) {
            string = fragment.getString(R.string.no_phone_number_registered);
            RuntimeHelpers.checkNotNullExpressionValue(string, "getString(...)");
        }
        button.setSubLabelTxt(string);
    }
}
