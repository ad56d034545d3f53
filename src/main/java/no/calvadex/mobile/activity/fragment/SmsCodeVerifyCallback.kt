package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import callback.Callback
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

/**
 * SharedFragmentResultHandler variant 2 (SMS code verification) with the parameter names
 * SmsCodeVerifyLambda passes (named arguments need a Kotlin function): the expected SMS errors go
 * to [onError] so the screen shows them itself; success logs the registration and returns to the
 * source activity.
 */
fun SmsCodeVerifyCallback(
    context: Context,
    fragment: RegistrationEnterSmsVerificationCodeFragment,
    onError: (Any?) -> Unit,
    dialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
    loadingText: String,
): SharedFragmentResultHandler = SharedFragmentResultHandler(
    context, fragment, Callback { onError(it) }, dialogController, offlineSnackbarController, loadingText
)
