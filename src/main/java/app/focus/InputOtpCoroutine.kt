package app.focus

import android.os.Handler
import android.os.Looper
import no.calvadex.mobile.activity.fragment.ViewUpdateRunnable
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

/**
 * Passes the OTP to the fragment's inputOtp, then posts a ViewUpdateRunnable built from 1, the
 * fragment and the OTP onto the main looper.
 */
suspend fun RegistrationEnterSmsVerificationCodeFragment.inputOtpCoroutine(otp: String) {
       inputOtp(otp)
       Handler(Looper.getMainLooper()).post(ViewUpdateRunnable(1, this, otp))
}
