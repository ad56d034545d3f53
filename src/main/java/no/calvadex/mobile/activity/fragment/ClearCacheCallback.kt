/*
 * Result callback that records how many data sets a cache clear reported, and nothing more.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.loading.ResultCallback
import app.service.Logger2
import no.calvadex.mobile.restful.TraceId

/** Outcome of a CLEAR_CACHE push command: only logged, no screen shows it. */
class ClearCacheCallback(context: Context, private val traceId: TraceId) : ResultCallback(context) {
    override fun onData(data: Any?) {
        // data is inserted as given, so a null result is logged as null data sets; the trace id
        // ties the line to its request.
        Logger2.info("FcmMessageListenerService", "Caches cleared ($data data sets)", traceId = traceId)
    }
}
