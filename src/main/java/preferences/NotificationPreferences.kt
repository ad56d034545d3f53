/*
 * Keeps one boolean flag in the app's default preferences file. It reads false until
 * hideCardNotificationWarning stores true, and nothing here clears it again.
 */
package preferences

import android.content.Context

/**
 * Whether the user has dismissed the ticket notification screen's info card ("Ikke vis igjen"),
 * kept in the app's default preferences.
 */
object NotificationPreferences {
    private const val KEY_HIDDEN_WARNING = "notification_card_warning_hidden"

    /**
     * The packageName + "_preferences" file is the same one PreferenceManager's default
     * preferences use.
     */
    private fun prefs(context: Context) =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun hasHiddenCardNotificationWarning(context: Context): Boolean =
        prefs(context).getBoolean(KEY_HIDDEN_WARNING, false)

    @JvmStatic
    fun hideCardNotificationWarning(context: Context) {
        prefs(context).edit().putBoolean(KEY_HIDDEN_WARNING, true).apply()
    }
}
