/*
 * Runs a follow-up action when a fragment request succeeds, ignoring the returned data. Each
 * constructor fixes a kind and a target, and onResult dispatches on kind. The follow-ups are:
 * finishing an activity with RESULT_OK, clearing the fare-limit saving flag, re-attaching the
 * pickup code database observer, or showing an "SMS code sent" snackbar.
 */
package no.calvadex.mobile.activity.fragment

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment
import app.loading.ParcelableFragmentRequest
import notifications.SnackbarFactory.make as makeSnackbar

class FragmentEventCallback : ParcelableFragmentRequest {
  /**
   * Set by the constructor; it picks which onResult overload runs.
   */
  val kind: Int
  /**
   * The fragment for most kinds, but for kind 1 the activity passed to the constructor.
   */
  val target: Any

  constructor(
    context: Context,
    fragment: RegistrationEnterSmsVerificationCodeFragment,
    dialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
    loadingText: String?
  ) : super(context, fragment, dialogController, offlineSnackbarController, 0, null, loadingText!!, null, 0xa0) {
    kind = 3
    target = fragment
  }

  constructor(
    context: Context,
    fragment: NewPasswordFragment,
    activity: FragmentActivity,
    errorDialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController
  ) : super(context, fragment, errorDialogController, offlineSnackbarController, 4019, null, null, null, 0xc0) {
    kind = 1
    // Kind 1 keeps the activity, not the fragment, because its success handling finishes that
    // activity.
    target = activity
  }

  constructor(
    context: Context,
    fragment: ChangeFareLimitPasswordFragment,
    errorDialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController
  ) : super(context, fragment, errorDialogController, offlineSnackbarController, 4094, null, null, null, 0xe0) {
    kind = 0
    target = fragment
  }

  constructor(
    context: Context,
    fragment: ViewPickupCodeFragment,
    errorDialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
    tag: String?
  ) : super(context, fragment, errorDialogController, offlineSnackbarController, 3037, null, tag!!, null, 0xa0) {
    kind = 2
    target = fragment
  }

  /**
   * The payload is discarded; each kind reacts to success alone.
   */
  override fun onSuccess(data: Any?) = onResult(Unit)

  /**
   * Kinds 0 to 2 are matched by number. Anything else, which the constructors only produce as kind
   * 3, is the SMS verification fragment.
   */
  fun onResult(data: Unit) {
    when (kind) {
      0 -> onResult(data, target as ChangeFareLimitPasswordFragment)
      1 -> onResult(data, target as FragmentActivity)
      2 -> onResult(data, target as ViewPickupCodeFragment)
      else -> onResult(data, target as RegistrationEnterSmsVerificationCodeFragment)
    }
  }

  private fun onResult(data: Unit, activity: FragmentActivity) {
    // RESULT_OK is set before finish so the calling activity receives it.
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
  }

  private fun onResult(data: Unit, fragment: ChangeFareLimitPasswordFragment) {
    // Clears the flag that FragmentDataCallback checks before calling updatePaymentLimit again.
    fragment.savingPaymentLimit = false
  }

  private fun onResult(data: Unit, fragment: ViewPickupCodeFragment) {
    val model = fragment.viewPickupCodeViewModel
    val viewLifecycleOwner = fragment.viewLifecycleOwner

    // Observers already attached to the pickup code LiveData are removed for this view owner
    // before addDbObserver(true) adds one. This keeps observers from stacking up.
    model.pickupCodeLiveData?.let { liveData ->
      if (liveData.hasObservers()) {
        model.pickupCodeLiveData?.removeObservers(viewLifecycleOwner)
      }
    }

    fragment.addDbObserver(true)
  }

  private fun onResult(data: Unit, fragment: RegistrationEnterSmsVerificationCodeFragment) {
    // The snackbar factory may return null, and then nothing is shown.
    makeSnackbar(
      fragment.getText(R.string.sms_validation_code_sent),
      fragment,
      0
    )?.show()
  }
}
