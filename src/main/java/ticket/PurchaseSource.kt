/*
 * Each current() call delegates to TraceIdFactory.newTraceId, so nothing is stored and successive
 * calls do not share an id.
 */
package ticket

import no.calvadex.mobile.restful.TraceId

/**
 * The trace id a screen's own request goes out under (SituationsFragment's situation fetch hands it
 * to FavoriteActions.fetchSituations in the place of the trace id): a fresh one per request.
 */
object PurchaseSource {
    @JvmStatic
    fun current(): TraceId = TraceIdFactory.newTraceId()
}
