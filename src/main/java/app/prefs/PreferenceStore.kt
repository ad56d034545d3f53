/*
 * Opens the private preferences file named after the package, the same file PreferenceManager's
 * default preferences read, so values written through either are shared.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's default preferences (the file PreferenceManager's default preferences use). */
object PreferenceStore {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
