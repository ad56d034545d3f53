package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.ParcelableFragmentRequest

/**
 * The ChangeFareLimitPasswordFragment kind (0) of the FragmentEventCallback hub, moved out (request
 * 4094, constructor and onResult verbatim; whoever brings the hub in deletes kind 0 there): a saved
 * limit ends the pending save.
 */
class FareLimitSaveCallback(
    context: Context,
    fragment: ChangeFareLimitPasswordFragment,
    errorDialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController
) : ParcelableFragmentRequest(context, fragment, errorDialogController, offlineSnackbarController, 4094, null, null, null, 224) {
  val target = fragment

  override fun onSuccess(data: Any?) {
    onResult(data as Unit, target)
  }

  private fun onResult(data: Unit, fragment: ChangeFareLimitPasswordFragment) {
    // Clears the pending flag so new fare limit data does not save the limit again.
    fragment.savingPaymentLimit = false
  }
}
