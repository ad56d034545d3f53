package results

import no.calvadex.mobile.restful.TraceId

/** A finished purchase: the bought [item] (ticket or pickup code) and an [error] that came after it. */
class PurchaseWrapper(val traceId: TraceId, val item: Any, val error: Exception?)
