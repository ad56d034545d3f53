/*
 * Every call delegates at once to Logger2. @JvmStatic lets Java call these methods without
 * INSTANCE.
 */
package app.logging

import app.service.Logger2
import no.calvadex.mobile.restful.TraceId

/** The app's log (app.service.Logger2) with its verbose entry `v`; its other calls are Logger2's. */
object Logger {
    /** A verbose line, with the request's trace id (and a background job's correlation id). */
    @JvmStatic
    fun v(tag: String?, message: String?, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Logger2.debug(tag, message, null, traceId, correlationId)

    @JvmStatic
    fun log(tag: String?, message: String?) = Logger2.log(tag, message)

    @JvmStatic
    fun log(tag: String?, message: String?, debugOnly: Boolean) = Logger2.log(tag, message, debugOnly)
}
