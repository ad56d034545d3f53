/*
 * Extension members for the restore-by-phone screen: an intent factory that puts the consents and
 * the preselected country into extras, an input flag tied to the fragment being ready, and
 * handlers for the country picker, the help dialog and continuing. On continue, the typed input
 * and the chosen country are read from phoneNumberViewModel and joined into a PhoneNumber. The
 * view model's SMS check then decides whether onContinue runs or an error is written into the
 * Compose error state.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.phone.PhoneNumber
import app.ticket2.TextAndMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import consent.DataAndConsents
import countries.CountryCode
import no.calvadex.mobile.activity.PickPhoneCountryCodeActivity
import no.calvadex.mobile.activity.RestoreFromPhoneNumberActivity
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ErrorTextException
import no.fylkestrafikk.tromsbillett.R
import ui.isFragmentReady

/**
 * The restore-by-phone screen's members its content (RestorePhoneNumberContent) and the restore
 * list call, which the fragment file lacks.
 */

/** The restore list's phone row: this screen with the preselected country and the consents. */
fun RestoreFromPhoneNumberFragment.Companion.newIntent(context: Context, countryCode: CountryCode, dataAndConsents: DataAndConsents): Intent =
    Intent(context, RestoreFromPhoneNumberActivity::class.java)
        .putExtra(DataAndConsents.extraKey, dataAndConsents)
        .putExtra(CountryCode.extraKey, countryCode)

/** Input is taken while the screen is shown. */
val RestoreFromPhoneNumberFragment.isInputEnabled: Boolean
    get() = isFragmentReady()

/** The country button opens the picker (app.ui.actions2.ErrorDialogLambda kind 11). */
fun RestoreFromPhoneNumberFragment.openCountryPicker(context: Context) {
    app.ui.actions2.ErrorDialogLambda(11, context, this)()
}

/** The screen's help: which number to use (restore_phone_number_info, as the restore list's row says). */
fun RestoreFromPhoneNumberFragment.showHelp() {
    // A fragment that is not attached has no context, so the help dialog is skipped without any
    // error.
    val context = context ?: return
    MaterialAlertDialogBuilder(context)
        .setMessage(context.getString(R.string.restore_phone_number_info, context.getString(R.string.app_owner_possessive)))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/**
 * Continue: the typed number with the chosen country goes on (onContinue: the SMS code is sent)
 * only when it can receive SMS; otherwise the field shows app.ui.actions2.ErrorDialogLambda kind 12's
 * error.
 */
fun RestoreFromPhoneNumberFragment.restoreFromPhoneNumber(context: Context, errorState: MutableState<AppException?>) {
    // Only digits are kept, so spaces or dashes the user typed never reach the number; for example
    // "412 34 567" becomes "41234567".
    val digits = phoneNumberViewModel.phoneNumberInput.value.filter { it.isDigit() }
    // If no digits are left the number is null, not just the country prefix. The country code
    // string is put in front as it is, with no separator, and a missing country adds nothing.
    val phone = if (digits.isEmpty()) null else PhoneNumber((phoneNumberViewModel.countryCode?.countryCode ?: "") + digits)
    // The success action comes first and the failure lambda last. onContinue runs only on the
    // success path, and a null phone is passed on for the view model to judge.
    phoneNumberViewModel.isValidForSms(phone, { onContinue() }) {
        // The error is written into errorState, so the Compose field shows it.
        app.ui.actions2.ErrorDialogLambda(12, context, errorState)()
    }
}
