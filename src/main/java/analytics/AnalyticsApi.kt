/*
 * Writes planner log lines to logcat: important messages as warnings, others as debug, and errors
 * with their stack trace.
 */
package analytics

import android.util.Log

/** Log lines of the travel-planner presenters (the search screen's failures). */
object AnalyticsApi {
    @JvmStatic
    fun logMessage(tag: String, message: String, important: Boolean) {
        if (important) Log.w(tag, message) else Log.d(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
