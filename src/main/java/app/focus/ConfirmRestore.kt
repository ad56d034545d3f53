/*
 * Starts a restore with the registration's phone number and the entered SMS code. If the bundle
 * carries no number, it returns without doing anything.
 */
package app.focus

import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

/**
 * The already-registered dialog's "restore": the number is in use on another phone, so its tickets
 * are restored here by the number and the SMS code (RestoreController.restoreFromCode: POST
 * v2/reconstruct/phone through the restore worker).
 */
fun RegistrationEnterSmsVerificationCodeFragment.confirmRestore(smsCode: String) {
    val phoneNumber = dataAndConsentsFromBundle.phoneNumber ?: return
    restoreController.restoreFromCode(phoneNumber, smsCode)
}
