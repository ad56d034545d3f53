/*
 * Keeps a one-way dismissal flag in PreferencesHolder's preferences: false until setDismissed
 * stores true, with nothing here to reset it.
 */
package preferences

import android.content.Context
import instance.PreferencesHolder

/** Whether the user chose "don't show again" on the ticket screen's phone-registration card. */
object RegistrationCardPreferences {
    private const val KEY = "RegistrationCard.Dismissed"

    @JvmStatic
    fun isDismissed(context: Context): Boolean = PreferencesHolder.getPreferences(context).getBoolean(KEY, false)

    @JvmStatic
    fun setDismissed(context: Context) {
        PreferencesHolder.getPreferences(context).edit().putBoolean(KEY, true).apply()
    }
}
