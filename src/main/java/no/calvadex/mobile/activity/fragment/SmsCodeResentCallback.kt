package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.ParcelableFragmentRequest
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment
import notifications.SnackbarFactory

/**
 * FragmentEventCallback's kind 3 (moved here from that R8-merged hub, which stays listed; see
 * left-out.md): a new SMS code was sent, which a snackbar says. Parameter names are the ones
 * FragmentActionLambda passes; FragmentActionLambda imports it under the hub's name.
 */
class SmsCodeResentCallback(
    context: Context,
    fragment: RegistrationEnterSmsVerificationCodeFragment,
    dialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
    loadingText: String?
) : ParcelableFragmentRequest(context, fragment, dialogController, offlineSnackbarController, 0, null, loadingText!!, null, 0xa0) {
  val target: Any = fragment

  override fun onSuccess(data: Any?) = onResult(Unit, target as RegistrationEnterSmsVerificationCodeFragment)

  private fun onResult(data: Unit, fragment: RegistrationEnterSmsVerificationCodeFragment) {
    SnackbarFactory.make(
      fragment.getText(R.string.sms_validation_code_sent),
      fragment,
      0
    )?.show()
  }
}
