/*
 * Routes every log call, instance or static, through write. write builds the line and hands it to
 * android.util.Log at the priority the calling overload chose. The instance methods only forward
 * to the companion, so the shared instances hold no log state of their own. line appends the trace
 * id and then the correlation id in brackets. write adds any stack trace, and falls back to
 * standard error when the platform log throws. initialize fills the app-wide context and settings
 * on the first call only.
 */
package app.service

import android.util.Log
import no.calvadex.mobile.restful.TraceId

/**
 * The app's log. Every line goes to the platform log under its tag, with the trace id (and the
 * correlation id of a background job) appended so that the lines of one request can be followed.
 *
 * The constructor's two numbers only tell the shared instances apart (`AppGlobals.LOGGER`).
 * The overloads taking a trailing Int are the call forms with defaulted arguments: the Int is
 * the mask of the arguments left out, and a null in its place means the same.
 */
class Logger2(val id: Int, val flags: Int) {

    /**
     * As a request type's TYPE_INFO (request.RestoreType: 9), the key its value travels under in
     * a Bundle: the type's class name.
     */
    fun getKey(): String = when (id) {
        // Only id 9 has a fixed key. Any other id gets a key built from its number (id 3 gives
        // "app.service.Logger2.3"), so two different ids never share a key.
        9 -> "request.RestoreType"
        else -> "app.service.Logger2.$id"
    }

    // The same calls on an instance (Kotlin callers write AppGlobals.LOGGER.log(...)); their JVM
    // names differ so they do not clash with the static ones Java calls.
    @JvmName("logOn")
    fun log(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Companion.log(tag, message, tr, traceId, correlationId)

    /**
     * The Boolean form goes to Companion.log, where debugOnly true writes at DEBUG and false at
     * INFO.
     */
    @JvmName("logOn")
    fun log(tag: String?, message: String?, debugOnly: Boolean) = Companion.log(tag, message, debugOnly)

    /**
     * Always DEBUG, with all five arguments passed on.
     */
    @JvmName("debugOn")
    fun debug(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Companion.debug(tag, message, tr, traceId, correlationId)

    /**
     * The flag does not change the level: the companion writes this line at DEBUG either way.
     */
    @JvmName("debugOn")
    fun debug(tag: String?, message: String?, debugOnly: Boolean) = Companion.debug(tag, message, debugOnly)

    /** Info line with an exception (the short name some Kotlin callers use). */
    @JvmName("iOn")
    fun i(tag: String?, message: String?, tr: Throwable?) = Companion.info(tag, message, tr, null, null)

    /**
     * INFO level; when given, the trace and correlation ids are appended by line.
     */
    @JvmName("infoOn")
    fun info(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Companion.info(tag, message, tr, traceId, correlationId)

    /**
     * Unlike the other info forms this one goes to Companion.log, so debugOnly true lowers the
     * line to DEBUG.
     */
    @JvmName("infoOn")
    fun info(tag: String?, message: String?, debugOnly: Boolean) = Companion.log(tag, message, debugOnly)

    /**
     * Same level and arguments as info.
     */
    @JvmName("logInfoOn")
    fun logInfo(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Companion.info(tag, message, tr, traceId, correlationId)

    /**
     * WARN level, the same as warn.
     */
    @JvmName("logWarningOn")
    fun logWarning(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Companion.warn(tag, message, tr, traceId, correlationId)

    /**
     * ERROR level, the same as error.
     */
    @JvmName("logErrorOn")
    fun logError(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Companion.error(tag, message, tr, traceId, correlationId)

    @JvmName("warnOn")
    fun warn(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Companion.warn(tag, message, tr, traceId, correlationId)

    @JvmName("errorOn")
    fun error(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
        Companion.error(tag, message, tr, traceId, correlationId)

    /** An error; [report] marks one worth reporting (logged as an error either way). */
    @JvmName("errorReportOn")
    fun error(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, report: Boolean) =
        Companion.error(tag, message, tr, traceId, null)

    /** An error worth reporting (logged as an error, with its trace id). */
    fun report(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null) =
        Companion.error(tag, message, tr, traceId, null)

    /**
     * A DEBUG line with no exception and no ids.
     */
    @JvmName("dOn")
    fun d(tag: String?, message: String?) = Companion.d(tag, message)

    // The card form's lines (PaymentInputFragment): a line tied to the form's trace id, a line
    // written also in release builds, and a debug line.
    @JvmName("logTracedOn")
    fun logTraced(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null) =
        Companion.info(tag, message, tr, traceId, null)

    // The Tickets tab's action bar (PurchasesActionModeCallback): a line tied to the fragment's trace id.
    @JvmName("logWithTraceOn")
    fun logWithTrace(tag: String?, message: String?, fragmentTraceId: TraceId?) = Companion.log(tag, message, null, fragmentTraceId)

    /**
     * An INFO line with no exception and no ids.
     */
    @JvmName("logAlwaysOn")
    fun logAlways(tag: String?, message: String?, always: Boolean) = Companion.info(tag, message, null, null, null)

    /**
     * A DEBUG line with no exception and no ids.
     */
    @JvmName("logDebugOn")
    fun logDebug(tag: String?, message: String?) = Companion.debug(tag, message, null, null, null)

    /**
     * A WARN line with no exception and no ids.
     */
    @JvmName("wOn")
    fun w(tag: String?, message: String?) = Companion.w(tag, message)

    /** An app exception logging itself (AppException's init): its class as tag, both trace ids. */
    @JvmName("logExceptionOn")
    fun logException(exception: Throwable, requestTraceId: TraceId?, traceId: TraceId?, logToSentry: Boolean = true) =
        Companion.logException(exception, requestTraceId, traceId, logToSentry)

    /** Gives the log the app's context and settings (a receiver or service may start the process). */
    @JvmName("initializeOn")
    fun initialize(context: android.content.Context, dataStoreManager: app.upgrade.AppStatusHolder) = Companion.initialize(context, dataStoreManager)

    /**
     * Same as initialize: the first context and settings stay, and later calls change nothing.
     */
    @JvmName("configureOn")
    fun configure(context: android.content.Context, dataStoreManager: app.upgrade.AppStatusHolder) = Companion.initialize(context, dataStoreManager)

    /**
     * Goes through the companion's defaulted warn, so the correlation id stays null.
     */
    @JvmName("warningOn")
    fun warning(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?) = Companion.warn(tag, message, tr, traceId)

    /** A warning line (the biometric prompt's errors). */
    fun warning(tag: String?, message: String?) = Companion.warn(tag, message, null, null)

    /** A line for the log; [debugOnly] lines are left out of release logs. */
    @JvmName("recordOn")
    fun record(tag: String?, message: String?, debugOnly: Boolean) = Companion.log(tag, message, debugOnly)

    companion object {
        /** Placement of a list row among its neighbours' view types (RowPlacement.computePlacement). */
        @JvmStatic
        fun rowPlacement(previous: Any?, current: Any?, next: Any?): app.countdown.RowPlacement =
            app.countdown.RowPlacement.computePlacement(previous, current, next)

        // Message plus bracketed ids: "Fetched" with trace id value abc and no correlation id
        // gives "Fetched [traceId=abc]".
        private fun line(message: String?, traceId: TraceId?, correlationId: TraceId?): String {
            // A null message is written as the text "null", so the ids still have text to follow.
            val sb = StringBuilder(message ?: "null")
            if (traceId != null) sb.append(" [traceId=").append(traceId.value).append(']')
            // The correlation id always comes after the trace id, so the order within a line is
            // fixed.
            if (correlationId != null) sb.append(" [correlationId=").append(correlationId.value).append(']')
            return sb.toString()
        }

        // The single sink: every public form ends here with its priority already chosen.
        private fun write(priority: Int, tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, correlationId: TraceId?) {
            val text = line(message, traceId, correlationId)
            // A null tag is replaced with the class name, so every line has a tag.
            val safeTag = tag ?: "Logger2"
            try {
                // The stack trace goes into the same call after a newline, so the message and its
                // trace form one log entry rather than two.
                Log.println(priority, safeTag, if (tr != null) text + '\n' + Log.getStackTraceString(tr) else text)
            } catch (e: RuntimeException) {
                // android.util.Log is not there on a plain JVM
                System.err.println("$safeTag: $text")
                // The fallback prints the throwable's trace separately, after the line.
                tr?.printStackTrace()
            }
        }

        // ---- log: the general entry (info level) ----
        @JvmStatic
        @JvmOverloads
        fun log(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
            write(Log.INFO, tag, message, tr, traceId, correlationId)

        /** [debugOnly] true: a detail line, written at debug level. */
        @JvmStatic
        fun log(tag: String?, message: String?, debugOnly: Boolean) =
            write(if (debugOnly) Log.DEBUG else Log.INFO, tag, message, null, null, null)

        // INFO with the trace id; the correlation id is not passed.
        @JvmStatic
        fun log(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.INFO, tag, message, tr, traceId, null)

        // The level follows the throwable, not debugOnly: ERROR when tr is non-null, INFO
        // otherwise. Neither id is written.
        @JvmStatic
        fun log(tag: String?, message: String?, tr: Throwable?, debugOnly: Boolean, mask: Int) =
            write(if (tr != null) Log.ERROR else Log.INFO, tag, message, tr, null, null)

        /** An info line tied to [traceId], with named values (e.g. counts and ids of a fetch) after it. */
        @JvmStatic
        fun log(tag: String?, traceId: TraceId?, message: String?, params: Map<*, *>?) =
            write(Log.INFO, tag, if (params.isNullOrEmpty()) message else "$message $params", null, traceId, null)

        // Same as the mask form of log: INFO with the trace id.
        @JvmStatic
        fun logWithTrace(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.INFO, tag, message, tr, traceId, null)

        // Overloads the private write by having three parameters. It goes through log, so
        // debugOnly chooses DEBUG or INFO.
        @JvmStatic
        fun write(tag: String?, message: String?, debugOnly: Boolean) = log(tag, message, debugOnly)

        /** A trace-level (verbose) line tied to a trace id. */
        @JvmStatic
        @JvmOverloads
        fun logTrace(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null) =
            write(Log.VERBOSE, tag, message, tr, traceId, null)

        // ---- debug ----
        @JvmStatic
        @JvmOverloads
        fun debug(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
            write(Log.DEBUG, tag, message, tr, traceId, correlationId)

        // DEBUG whatever the flag says.
        @JvmStatic
        fun debug(tag: String?, message: String?, debugOnly: Boolean) = write(Log.DEBUG, tag, message, null, null, null)

        // A DEBUG line with no exception and no ids.
        @JvmStatic
        fun d(tag: String?, message: String?) = write(Log.DEBUG, tag, message, null, null, null)

        // DEBUG whatever the flag says, with no exception and no ids.
        @JvmStatic
        fun logDebug(tag: String?, message: String?, debugOnly: Boolean) = write(Log.DEBUG, tag, message, null, null, null)

        // ---- info ----
        @JvmStatic
        @JvmOverloads
        fun info(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
            write(Log.INFO, tag, message, tr, traceId, correlationId)

        /** The form that names the thread's trace id (DataApplication's lines). */
        @JvmStatic
        fun info(tag: String?, message: String?, traceIdThreadLocal: TraceId?) =
            write(Log.INFO, tag, message, null, traceIdThreadLocal, null)

        // INFO with the trace id and no correlation id.
        @JvmStatic
        fun info(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.INFO, tag, message, tr, traceId, null)

        // Same as the mask form of info.
        @JvmStatic
        fun logInfo(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.INFO, tag, message, tr, traceId, null)

        // ---- warn ----
        @JvmStatic
        @JvmOverloads
        fun warn(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
            write(Log.WARN, tag, message, tr, traceId, correlationId)

        // WARN with the trace id; the correlation id stays null.
        @JvmStatic
        fun warn(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.WARN, tag, message, tr, traceId, null)

        // A WARN line with no exception and no ids.
        @JvmStatic
        fun w(tag: String?, message: String?) = write(Log.WARN, tag, message, null, null, null)

        // A WARN line with no exception and no ids.
        @JvmStatic
        fun logWarning(tag: String?, message: String?) = write(Log.WARN, tag, message, null, null, null)

        @JvmStatic
        fun logWarning(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.WARN, tag, message, tr, traceId, null)

        // ---- error ----
        @JvmStatic
        @JvmOverloads
        fun error(tag: String?, message: String?, tr: Throwable? = null, traceId: TraceId? = null, correlationId: TraceId? = null) =
            write(Log.ERROR, tag, message, tr, traceId, correlationId)

        // An ERROR line tied to a trace id, without an exception.
        @JvmStatic
        fun error(tag: String?, message: String?, traceId: TraceId?) = write(Log.ERROR, tag, message, null, traceId, null)

        @JvmStatic
        fun error(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.ERROR, tag, message, tr, traceId, null)

        // The same as the three-argument error.
        @JvmStatic
        fun logError(tag: String?, message: String?, traceId: TraceId?) = write(Log.ERROR, tag, message, null, traceId, null)

        @JvmStatic
        fun logError(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.ERROR, tag, message, tr, traceId, null)

        // ERROR with the throwable; neither id is written.
        @JvmStatic
        fun logError(tag: String?, message: String?, tr: Throwable?, debugOnly: Boolean, mask: Int) =
            write(Log.ERROR, tag, message, tr, null, null)

        /** The form called with the logger first: (logger, tag, message, tr, correlationId, traceId, mask). */
        @JvmStatic
        fun logError(logger: Logger2?, tag: String?, message: String?, tr: Throwable?, correlationId: TraceId?, traceId: TraceId?, mask: Int) =
            write(Log.ERROR, tag, message, tr, traceId, correlationId)

        // The traceId default lets Kotlin callers leave it out. Without @JvmOverloads, Java
        // callers have to pass all four arguments.
        @JvmStatic
        fun logException(tag: String?, message: String?, tr: Throwable?, traceId: TraceId? = null) =
            write(Log.ERROR, tag, message, tr, traceId, null)

        @JvmStatic
        fun logException(tag: String?, message: String?, tr: Throwable?, traceId: TraceId?, mask: Int) =
            write(Log.ERROR, tag, message, tr, traceId, null)

        // The exception supplies its own tag (its simple class name) and message (its toString).
        // The request trace id goes into the correlation slot, after the trace id. An IOException
        // with trace id t1 and request id r1 is logged under tag IOException ending "[traceId=t1]
        // [correlationId=r1]".
        @JvmStatic
        fun logException(exception: Throwable, requestTraceId: TraceId?, traceId: TraceId?, logToSentry: Boolean) =
            write(Log.ERROR, exception.javaClass.simpleName, exception.toString(), exception, traceId, requestTraceId)

        // Mind the order: the correlation id comes before the trace id in this signature, but
        // write receives them as trace id then correlation id.
        @JvmStatic
        fun logException(logger: Logger2?, tag: String?, message: String?, tr: Throwable?, correlationId: TraceId?, traceId: TraceId?, mask: Int) =
            write(Log.ERROR, tag, message, tr, traceId, correlationId)

        // ERROR with the throwable; no ids are written.
        @JvmStatic
        fun logThrowable(tag: String?, message: String?, tr: Throwable?, debugOnly: Boolean, mask: Int) =
            write(Log.ERROR, tag, message, tr, null, null)

        // A caught exception is logged one level lower, at WARN, still with its stack trace.
        @JvmStatic
        fun logCaughtException(tag: String?, message: String?, tr: Throwable?, debugOnly: Boolean, mask: Int) =
            write(Log.WARN, tag, message, tr, null, null)

        /** An analytics-style event: its name, trace id, message and the data that goes with it. */
        @JvmStatic
        fun logEvent(event: String?, traceId: TraceId?, message: String?, data: Map<*, *>?) =
            write(Log.INFO, event, if (data.isNullOrEmpty()) message else "$message $data", null, traceId, null)

        /** Gives the log the app's context and settings (kept once set). */
        @JvmStatic
        fun initialize(context: android.content.Context, dataStoreManager: app.upgrade.AppStatusHolder) {
            // Only the first call sets the context, and the application context is stored rather
            // than the caller's, so an activity passed in is not held by the global.
            if (app.util.AppGlobals.appContext == null) app.util.AppGlobals.appContext = context.applicationContext
            // The same first-call rule applies to the settings holder: a later call with another
            // holder changes nothing.
            if (app.util.AppGlobals.settings == null) app.util.AppGlobals.settings = dataStoreManager
        }
    }
}
