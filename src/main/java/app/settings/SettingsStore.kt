/*
 * Gives the favourite screens the base spec's SharedPreferences through one call.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.specs.BaseSpecConstants

/** The app's settings preferences (the base spec's file), as the favourite screens read and write them. */
object SettingsStore {
    /**
     * Delegates to BaseSpecConstants.preferences on every call; nothing is cached here.
     */
    fun getPreferences(context: Context): SharedPreferences = BaseSpecConstants.preferences(context)
}
