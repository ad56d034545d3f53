package ticket

import no.calvadex.mobile.restful.TraceId
import java.util.UUID

/**
 * Makes the trace ids that tie log lines, requests and screens together: each call gives a new
 * random id. The names are the ones the callers use for the same thing (a trace id, a request id).
 */
object TraceIdFactory {
    @JvmStatic
    fun create(): TraceId = TraceId(UUID.randomUUID().toString())

    @JvmStatic
    fun newTraceId(): TraceId = create()

    @JvmStatic
    fun generate(): TraceId = create()

    @JvmStatic
    fun generateId(): TraceId = create()

    @JvmStatic
    fun newRequestId(): TraceId = create()

    /** A trace id for a request that has none of its own yet (the payment requests): a new one. */
    @JvmStatic
    fun empty(): TraceId = create()
}
