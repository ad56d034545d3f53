package no.calvadex.mobile.activity.fragment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import app.result.DataResult
import app.result.ExceptionResult
import app.result.LoadState
import app.result.ResultHolder
import app.result.ServerErrorResult
import no.fylkestrafikk.tromsbillett.R

/*
 * The picker's observers of a lookup's load states (PickLocationStateHandler's kinds 0
 * and 1 in the shape the fragment builds them): a result's paged rows go to a new list adapter
 * (AdapterSetupAction), loading shows the spinner page, errors the offline/error page with the
 * request code that reloads the list (4083 stops, 4084 zones).
 */

/** Stop lookup states. */
class StopResultObserver(private val fragment: PickLocationFragment, private val context: Context) : Observer<Any?> {
    override fun onChanged(value: Any?) = onLocationState(fragment, context, value as ResultHolder, 0, 4083)
}

/** Zone lookup states; every state but START first dismisses the offline page. */
class ZoneResultObserver(private val fragment: PickLocationFragment, private val context: Context) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        value as ResultHolder
        if (value.source != LoadState.START) {
            fragment.offlinePageController.onDismiss()
        }
        onLocationState(fragment, context, value, 1, 4084)
    }
}

@Suppress("UNCHECKED_CAST")
private fun onLocationState(fragment: PickLocationFragment, context: Context, state: ResultHolder, caseId: Int, requestCode: Int) {
    val result = state.result
    when (state.source) {
        LoadState.RESULT -> {
            val pages = (result as? DataResult)?.data as LiveData<PagingData<Any>>?
            if (pages != null && fragment.view != null) {
                val setup = AdapterSetupAction(fragment, context, caseId)
                pages.observe(fragment.viewLifecycleOwner) { setup(it) }
            }
        }
        LoadState.START -> fragment.offlinePageController.onAction(R.string.dialog_loading_spinner)
        LoadState.EXCEPTION -> {
            val exception = (result as? ExceptionResult)?.exception
            if (exception != null) {
                fragment.offlinePageController.onError(exception, requestCode, null)
            }
        }
        LoadState.NETWORK_UNAVAILABLE -> fragment.offlinePageController.onResult(requestCode, null)
        LoadState.SYSTEM_EXCEPTION -> {
            val exception = (result as? ServerErrorResult)?.exception
            if (exception != null) {
                fragment.handleSystemException(exception)
            }
        }
    }
}
