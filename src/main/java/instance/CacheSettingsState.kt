/*
 * Reads the crash-report identifier switch at most once per process: the first call stores the
 * preference in a shared cache, and later calls return that copy.
 */
package instance

import android.content.Context

/**
 * The setting behind [CacheSettings.DEFAULT_STATE] (`CacheSettings.DEFAULT_STATE.isEnabled(context)`):
 * whether the app may tie its crash reports to its user identifier. Read once from the default
 * settings and kept in [CacheSettings.cachedEnabled]; on unless the user turned it off.
 */
fun BiometricUtils.isEnabled(context: Context): Boolean {
    // Once the cache is filled, changes made to the preference later are not seen until
    // cachedEnabled is reset.
    CacheSettings.cachedEnabled?.let { return it }
    // An absent key gives true, so the setting is on by default.
    val enabled = PreferencesHolder.getPreferences(context).getBoolean(CRASH_REPORT_USER_KEY, true)
    CacheSettings.cachedEnabled = enabled
    return enabled
}

/** The preference key of the setting above. */
const val CRASH_REPORT_USER_KEY = "crashReportUserEnabled"
