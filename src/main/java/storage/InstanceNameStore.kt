/*
 * Returns the same BaseSpecConstants preferences file that PreferenceProvider gives, under a name
 * for the instance-name setting.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import app.specs.BaseSpecConstants

/** The preferences that hold the backend instance name ("INP.IN"), written when the instance is registered. */
object InstanceNameStore {
    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences = BaseSpecConstants.preferences(context)
}
