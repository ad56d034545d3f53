/*
 * Forwards debug and warning lines to Logger2 and seeds the shared application context.
 */
package logging

import android.content.Context
import app.service.Logger2
import app.util.AppGlobals

/** The app's log (Logger2) under the ticket service's names. */
object Logging {
    @JvmStatic
    fun logDebug(tag: String?, message: String?) = Logger2.debug(tag, message)

    @JvmStatic
    fun logWarning(tag: String?, message: String?) = Logger2.logWarning(tag, message)

    /** Gives the log the app's context (as Logger2.initialize, kept once set). */
    @JvmStatic
    fun initialize(context: Context) {
        // Only the first call sets it, and the application context is kept rather than the passed
        // one, so no activity is held by the global.
        if (AppGlobals.appContext == null) AppGlobals.appContext = context.applicationContext
    }
}
