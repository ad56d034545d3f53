package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.view.View
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BundleProgressRequest
import app.ticket2.PaymentLimit as FareLimit
import fragments.isFragmentReady

/**
 * The ChangeFareLimitPasswordFragment kind (0) of the FragmentDataCallback hub, moved out (request
 * 4065, constructor and onData verbatim; whoever brings the hub in deletes kind 0 there): the
 * loaded limits fill the amount text and the seek bar.
 */
class FareLimitDataCallback(
    context: Context,
    fragment: ChangeFareLimitPasswordFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
) : BundleProgressRequest(context, fragment, errorDialogController, offlinePageController, 4065) {
  val target = fragment

  override fun onSuccess(data: Any?) {
    onData(data as FareLimit, target)
  }

  private fun onData(fareLimit: FareLimit, fragment: ChangeFareLimitPasswordFragment) {
    if (fragment.isFragmentReady()) {
      var value: Int
      fragment.binding.content.visibility = View.VISIBLE

      val paymentLimit = fragment.paymentLimit
      val max = fareLimit.maxLimit
      val min = fareLimit.minLimit

      // A limit already held by the fragment wins; otherwise the server value is clamped to the
      // range, e.g. min 100, max 1000, value 1500 gives 1000.
      value = if (paymentLimit != null) {
        paymentLimit.userLimit

      } else {
        val limitValue = fareLimit.userLimit
        if (limitValue > max) {
          max
        } else if (limitValue < min) {
          min
        } else {
          limitValue
        }
      }

      fragment.updateNokTxt(value)

      val seekArena = fragment.binding.seekBar

      // Seek bar positions count steps from min: min 100, max 1000, step 50 gives max 18; a step
      // of zero throws, and 1 is used instead.
      seekArena.max =
        try { (max - min) / fareLimit.interval } catch (ae: ArithmeticException) { 1 }

      seekArena.progress =
        try { (value - min) / fareLimit.interval } catch (ae: ArithmeticException) { 1 }

      seekArena.setOnSeekBarChangeListener(FareLimitSeekBarListener(fragment, fareLimit))
      // A save that was pending when data arrived is retried now with the new limit.
      if (fragment.savingPaymentLimit) fragment.updatePaymentLimit()
    }
  }
}
