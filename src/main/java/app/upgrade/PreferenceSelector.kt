package app.upgrade

import androidx.datastore.preferences.core.emptyPreferences
import kotlin.jvm.internal.Lambda
import androidx.datastore.preferences.core.Preferences as PreferenceSnapshot

class PreferenceSelector private constructor(private val selectorType : Int) : Lambda<Any>(1), (Any?) -> Any {

    companion object {
        /**
         * Reads the last selected tab from a snapshot.
         */
        val VERSION_READER = PreferenceSelector(0)
        /**
         * Maps a corruption failure to empty preferences, so the store restarts blank.
         */
        val CORRUPTION_HANDLER = PreferenceSelector(1)
        /** The last selected tab's reader under the name the tab view model uses. */
        val LAST_SELECTED_TAB = VERSION_READER
    }

    /**
     * Selector type 0 returns the stored last selected tab, or "missing" when it is absent.
     * Any other selector type returns empty preferences.
     *
     * @param value The preferences, or the corruption exception for other selector types.
     * @return The selected value.
     */
    override fun invoke(value: Any?): Any {
        return when (selectorType) {

            0 -> {
                val prefs = value as PreferenceSnapshot
                // "missing" marks an absent key, kept apart from any stored tab value.
                return prefs.get(LastSelectedTabStore.lastSelectedTabKey) as String? ?: "missing"
            }
            else -> {
                emptyPreferences()
            }
        }
    }
}
