/*
 * The flag is computed once on first use, and a platform failure reads as false; as a public var
 * it can be overridden later.
 */
package debuglog

import android.util.Log

/** Whether the app writes its debug log lines (the platform's debug level for the app's tag). */
object DebugLog {
    @JvmField
    var enabled: Boolean = try {
        Log.isLoggable("TicketService", Log.DEBUG)
    } catch (e: RuntimeException) {
        false
    }
}
