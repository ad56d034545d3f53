package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.loading.ParcelableFragmentRequest

/**
 * FragmentEventCallback's kind 2 (moved here from that R8-merged hub, which stays listed; see
 * left-out.md): a cancelled pickup code is read again from the database (the spinner shows [tag]
 * meanwhile). ViewPickupCodeFragment imports it under the hub's name.
 */
class PickupCodeCancelCallback(
    context: Context,
    fragment: ViewPickupCodeFragment,
    errorDialogController: ErrorDialogController,
    offlineSnackbarController: OfflineSnackbarController,
    tag: String?
) : ParcelableFragmentRequest(context, fragment, errorDialogController, offlineSnackbarController, 3037, null, tag!!, null, 0xa0) {
  val target: Any = fragment

  override fun onSuccess(data: Any?) = onResult(Unit, target as ViewPickupCodeFragment)

  private fun onResult(data: Unit, fragment: ViewPickupCodeFragment) {
    val model = fragment.viewPickupCodeViewModel
    val viewLifecycleOwner = fragment.viewLifecycleOwner

    // Old observers are removed before a new database observer is added, so updates are not
    // delivered twice.
    model.pickupCodeLiveData?.let { liveData ->
      if (liveData.hasObservers()) {
        model.pickupCodeLiveData?.removeObservers(viewLifecycleOwner)
      }
    }

    fragment.addDbObserver(true)
  }
}
