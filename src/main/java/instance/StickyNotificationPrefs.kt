/*
 * A Kotlin object wrapper that passes the sticky-notification check on to BackupSupport.isEnabled.
 */
package instance

import android.content.Context

/** Whether the sticky ticket notification is switched on in settings (as BackupSupport.isEnabled reads it). */
object StickyNotificationPrefs {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = BackupSupport.isEnabled(context)
}
