/*
 * Creates an AutoFillOtpCoroutine for this fragment with no continuation and invokes it with two
 * nulls. The body therefore runs synchronously on whichever thread calls this.
 */
package app.focus

import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

/**
 * The call sendCodeCoroutine makes inside its IO context: runs the
 * AutoFillOtpCoroutine body for this fragment on the calling thread (it waits five seconds, then hands the
 * fragment its code).
 */
fun RegistrationEnterSmsVerificationCodeFragment.autoFillOtpCoroutine() {
    AutoFillOtpCoroutine(this, null).invoke(null, null)
}
