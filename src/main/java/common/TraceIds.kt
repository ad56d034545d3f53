/*
 * Hands out a new trace id on each call by delegating to trace.TraceIds, and @JvmStatic lets Java
 * call it statically.
 */
package common

import no.calvadex.mobile.restful.TraceId

/** Trace ids as the pickup-code screen makes them (trace.TraceIds). */
object TraceIds {
    @JvmStatic
    fun create(): TraceId = trace.TraceIds.newTraceId()
}
