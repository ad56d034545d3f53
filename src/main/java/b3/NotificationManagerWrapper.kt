/*
 * Wraps the compat notification manager and answers whether the user allows notifications.
 */
package b3

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The compat notification manager of [context]. */
class NotificationManagerWrapper(context: Context) {
    /**
     * Exposed as a plain Java field and obtained once per wrapper.
     */
    @JvmField
    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}

/** Whether the user allows this app's notifications at all (system setting). */
object NotificationsEnabledCheck {
    /**
     * This checks the app-wide switch only, not any single channel.
     */
    @JvmStatic
    fun areEnabled(manager: NotificationManagerCompat): Boolean = manager.areNotificationsEnabled()
}
