/*
 * Reads and writes the consent flag in PreferencesHolder's preferences. An absent flag means
 * false, and setStatisticsAllowed stores either value with an asynchronous apply.
 */
package preferences

import android.content.Context
import instance.PreferencesHolder

/** The user's consent to anonymous usage statistics (off until the user allows it). */
object StatisticsPreferences {
    private const val KEY = "Statistics.Allowed"

    @JvmStatic
    fun isStatisticsAllowed(context: Context): Boolean =
        PreferencesHolder.getPreferences(context).getBoolean(KEY, false)

    @JvmStatic
    fun setStatisticsAllowed(context: Context, allowed: Boolean) {
        PreferencesHolder.getPreferences(context).edit().putBoolean(KEY, allowed).apply()
    }
}
