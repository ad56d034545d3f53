package no.calvadex.mobile.activity.fragment

import app.result.DataResult
import app.result.ExceptionResult
import app.result.LoadState
import app.result.ResultHolder
import app.result.ServerErrorResult
import app.ticket4.CollectionFactory
import callback.Callback
import kotlin.jvm.internal.Lambda
import no.fylkestrafikk.tromsbillett.R

/**
 * kind 0 handles the stop lookup state, any other kind the zone lookup state.
 */
class PickLocationStateHandler(
  val fragment: PickLocationFragment,
  val observer: kotlin.jvm.internal.d0_2,
  val kind: Int
) : Lambda<Unit>(1), Callback {

  override fun invoke(p: Any?): Any? {
    when (kind) {
      0 -> onStateChanged(p as ResultHolder)
      else -> onStateChanged(p as ResultHolder)
    }
    return Unit
  }

  // kind 0 handles the stop lookup, any other kind the zone lookup
  fun onStateChanged(state: ResultHolder) {
    // The two branches differ only in the observer they set up and their error codes, 4083 for
    // stops and 4084 for zones.
    when (kind) {
      0 -> {
        val result = state.result
        // Branches go by ordinal, so reordering LoadState changes which branch runs; ordinal 1 is
        // handled by neither branch.
        when (state.source.ordinal) {
          0 -> {
            // A result that is not a DataResult, or has no data, sets up no observer.
            val liveData = (result as? DataResult)?.data as androidx.lifecycle.s0_2?
            if (liveData != null) {
              PickLocationFragment.`setupObserver$setupStopObserver$setupObserver`(fragment, observer, liveData)
            }
          }
          2 -> fragment.offlinePageController.onAction(R.string.dialog_loading_spinner)
          3 -> {
            val exception = (result as? ExceptionResult)?.exception
            if (exception != null) {
              CollectionFactory.showError(fragment.offlinePageController, exception, 4083, 4)
            }
          }
          4 -> fragment.offlinePageController.onResult(4083, null)
          5 -> {
            val exception = (result as? ServerErrorResult)?.exception
            if (exception != null) {
              fragment.handleSystemException(exception)
            }
          }
        }
      }
      else -> {
        // Only the zone branch dismisses the offline page first, and it does so for every state
        // except START.
        if (state.source != LoadState.START) {
          fragment.offlinePageController.onDismiss()
        }
        val result = state.result
        when (state.source.ordinal) {
          0 -> {
            val liveData = (result as? DataResult)?.data as androidx.lifecycle.s0_2?
            if (liveData != null) {
              PickLocationFragment.`setupObserver$setupZoneObserver$setupObserver$6`(fragment, observer, liveData)
            }
          }
          2 -> fragment.offlinePageController.onAction(R.string.dialog_loading_spinner)
          3 -> {
            val exception = (result as? ExceptionResult)?.exception
            if (exception != null) {
              CollectionFactory.showError(fragment.offlinePageController, exception, 4084, 4)
            }
          }
          4 -> fragment.offlinePageController.onResult(4084, null)
          5 -> {
            val exception = (result as? ServerErrorResult)?.exception
            if (exception != null) {
              fragment.handleSystemException(exception)
            }
          }
        }
      }
    }
  }
}
