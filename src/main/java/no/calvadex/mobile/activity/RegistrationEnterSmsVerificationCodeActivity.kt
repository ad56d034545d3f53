package no.calvadex.mobile.activity

import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

/**
 * Hosts RegistrationEnterSmsVerificationCodeFragment, the SMS code step of phone registration.
 */
@AndroidEntryPoint
public class RegistrationEnterSmsVerificationCodeActivity :
    Hilt_RegistrationEnterSmsVerificationCodeActivity<RegistrationEnterSmsVerificationCodeFragment>()
