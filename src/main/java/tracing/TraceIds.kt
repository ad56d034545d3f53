package tracing

import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/** A new random trace id for one background run (a service intent or a worker). */
fun newTraceId(): TraceId = TraceIdFactory.newTraceId()
