/*
 * Hands out the base spec's preferences file, so callers read and write the same file that
 * BaseSpecConstants uses.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import app.specs.BaseSpecConstants

/** The app's own preferences (the base spec's file, where "fcmRegId" and "fcmRegIdAP" live). */
object PreferenceProvider {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = BaseSpecConstants.preferences(context)
}
