/*
 * Hands out a fresh trace id by delegating each call to the shared factory.
 */
package trace

import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/** New trace ids for work that has no screen trace id to hand (ticket.TraceIdFactory). */
object TraceIds {
    @JvmStatic
    fun newTraceId(): TraceId = TraceIdFactory.newTraceId()
}
