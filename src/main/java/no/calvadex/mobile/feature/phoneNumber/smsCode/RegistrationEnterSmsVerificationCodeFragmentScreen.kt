/*
 * Renders the SMS code step by building SmsCodeVerifyLambda for this fragment and calling its
 * Content composable.
 */
package no.calvadex.mobile.feature.phoneNumber.smsCode

import androidx.compose.runtime.Composable
import app.focus.SmsCodeVerifyLambda

/** The SMS step's content: SmsCodeVerifyLambda.Content holds it (screen + already-registered dialog). */
@Composable
fun RegistrationEnterSmsVerificationCodeFragment.RegistrationEnterSmsVerificationCodeFragmentScreen() {
    SmsCodeVerifyLambda(this).Content()
}
