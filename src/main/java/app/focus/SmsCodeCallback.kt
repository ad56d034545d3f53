/*
 * Routes values from the verification screen into the fragment by kind. Kind 0 stores the typed
 * code, and kind 1 sets the verification error. Any other kind marks continue as processing and
 * starts code verification.
 */
package app.focus

import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

class SmsCodeCallback(
    private val fragment: RegistrationEnterSmsVerificationCodeFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(it: Any?) {
        when (kind) {
            // The casts fail if the value has the wrong type. Only kind 1 accepts null, which
            // clears the error.
            0 -> handleSmsCode(it as String)
            1 -> {
                fragment.smsVerificationError.value = it as AppException?
            }
            else -> handleSmsCode(it as String)
        }
    }

    fun handleSmsCode(it: String) {
        when (kind) {
            0 -> fragment.smsCodeHolder.value = it
            else -> {
                fragment.isProcessingContinueClicked.value = true
                fragment.doSmsCodeVerificationAndErrorHandling(it)
            }
        }
    }
}
