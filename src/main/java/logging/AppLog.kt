/*
 * Static entry points over Logger2: the debugOnly info goes through the shared AppGlobals.LOGGER
 * instance, while the trace-id variants call Logger2 itself. log and debug are thin aliases over
 * the two info overloads.
 */
package logging

import app.service.Logger2
import app.util.AppGlobals
import no.calvadex.mobile.restful.TraceId

/** The app's logger (app.service.Logger2) under the name dialog code reads it by. */
object AppLog {
    /** An info line; [debugOnly] keeps it out of release logs, as Logger2.log(tag, message, debugOnly). */
    @JvmStatic
    fun info(tag: String?, message: String?, debugOnly: Boolean) = AppGlobals.LOGGER.log(tag, message, debugOnly)

    /** Lines tied to a trace id (Logger2's info/warn). */
    @JvmStatic
    fun info(tag: String?, message: String?, traceId: TraceId?) = Logger2.info(tag, message, traceId = traceId)

    /** A line tied to a trace id, as DeferredAction kind 13 writes it (= info). */
    @JvmStatic
    fun log(tag: String?, message: String?, traceId: TraceId?) = info(tag, message, traceId)

    /** A debug-only line (DeferredAction kind 15). */
    @JvmStatic
    fun debug(tag: String?, message: String?) = info(tag, message, true)

    /**
     * Same shape as the trace-id info overload, but at warning level.
     */
    @JvmStatic
    fun warn(tag: String?, message: String?, traceId: TraceId?) = Logger2.warn(tag, message, traceId = traceId)
}
