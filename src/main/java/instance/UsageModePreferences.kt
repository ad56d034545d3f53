/*
 * Reads the default usage mode from the default shared preferences, falling back to from/to stops.
 */
package instance

import android.content.Context
import android.preference.PreferenceManager

/** The route card's default usage mode: 0 = from/to stops, any other value = zones. */
object UsageModePreferences {
    private const val KEY = "default_usage_mode"

    @JvmStatic
    fun getDefaultUsageMode(context: Context?): Int =
        context?.let { PreferenceManager.getDefaultSharedPreferences(it).getInt(KEY, 0) } ?: 0
}
