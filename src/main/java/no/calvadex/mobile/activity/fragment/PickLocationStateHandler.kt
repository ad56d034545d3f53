/*
 * Reacts to load-state changes for location lookups in PickLocationFragment; kind, fixed at
 * construction, selects which lookup. On RESULT the LiveData carried in the result goes to
 * fragment.setupObserver together with the shared observer ref. START shows a loading spinner
 * through offlinePageController. Failures are reported through the controller, or through the
 * fragment for system exceptions. The branches differ in the code passed (4083 or 4084), in the
 * index given to setupObserver, and in that only the non-zero branch calls onDismiss on every
 * state except START.
 */
package no.calvadex.mobile.activity.fragment

import app.result.DataResult
import app.result.ExceptionResult
import app.result.LoadState
import app.result.ResultHolder
import app.result.ServerErrorResult
import app.ticket4.CollectionFactory
import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import no.fylkestrafikk.tromsbillett.R

class PickLocationStateHandler(
  val fragment: PickLocationFragment,
  val observer: Ref.ObjectRef<LiveData<*>>,
  val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

  /**
   * Both branches cast to ResultHolder, so a value of any other type throws ClassCastException.
   */
  override fun invoke(p: Any?) {
    when (kind) {
      0 -> onStateChanged(p as ResultHolder)
      else -> onStateChanged(p as ResultHolder)
    }
  }

  // kind 0 handles the stop lookup, any other kind the zone lookup
  fun onStateChanged(state: ResultHolder) {
    when (kind) {
      0 -> {
        val result = state.result
        when (state.source) {
          LoadState.RESULT -> {
            // If result is not a DataResult, or its data is null, nothing is observed. Non-null
            // data that is not a LiveData throws ClassCastException at the cast.
            val liveData = (result as? DataResult)?.data as LiveData<*>?
            if (liveData != null) {
              fragment.setupObserver(observer, liveData, 0)
            }
          }
          LoadState.START -> fragment.offlinePageController.onAction(R.string.dialog_loading_spinner)
          LoadState.EXCEPTION -> {
            // An EXCEPTION state whose result is not an ExceptionResult, or carries no exception,
            // makes no call.
            val exception = (result as? ExceptionResult)?.exception
            if (exception != null) {
              // The same code 4083 is passed to onResult for NETWORK_UNAVAILABLE below.
              CollectionFactory.showError(fragment.offlinePageController, exception, 4083, 4)
            }
          }
          LoadState.NETWORK_UNAVAILABLE -> fragment.offlinePageController.onResult(4083, null)
          LoadState.SYSTEM_EXCEPTION -> {
            val exception = (result as? ServerErrorResult)?.exception
            if (exception != null) {
              fragment.handleSystemException(exception)
            }
          }
        }
      }
      else -> {
        // Every state except START first calls onDismiss on the controller, then goes on to the
        // handling below.
        if (state.source != LoadState.START) {
          fragment.offlinePageController.onDismiss()
        }
        val result = state.result
        when (state.source) {
          LoadState.RESULT -> {
            val liveData = (result as? DataResult)?.data as LiveData<*>?
            if (liveData != null) {
              // Index 1 here, where the branch above passes 0, tells setupObserver which lookup
              // the LiveData belongs to.
              fragment.setupObserver(observer, liveData, 1)
            }
          }
          LoadState.START -> fragment.offlinePageController.onAction(R.string.dialog_loading_spinner)
          LoadState.EXCEPTION -> {
            val exception = (result as? ExceptionResult)?.exception
            if (exception != null) {
              // 4084 matches the code passed to onResult for NETWORK_UNAVAILABLE in this branch.
              CollectionFactory.showError(fragment.offlinePageController, exception, 4084, 4)
            }
          }
          LoadState.NETWORK_UNAVAILABLE -> fragment.offlinePageController.onResult(4084, null)
          LoadState.SYSTEM_EXCEPTION -> {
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
