/*
 * Runs the fragment's autoFillOtpCoroutine on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package app.focus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

suspend fun RegistrationEnterSmsVerificationCodeFragment.sendCodeCoroutine() {
    withContext(Dispatchers.IO) {
        autoFillOtpCoroutine()
    }
}
