/*
 * A function object that turns a DataStore Preferences snapshot into the stored upgrade-required
 * notice, suited to mapping over the store's data. Both keys are made version-specific by
 * keyWithVersion, so only values saved for the current version code are found.
 */
package app.actions

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ticket2.TextAndMessage
import app.upgrade.PreferenceStoreBase
import app.upgrade.UpgradeNoteDataStore

/**
 * Reads the upgrade-required title and message stored for this app's version code (written by
 * UpgradeRequiredWriter); null when either is missing or blank.
 */
class UpgradeRequestGetter(
    private val id: Int,
    private val store: UpgradeNoteDataStore,
    private val context: Context
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Any argument other than Preferences makes this cast throw ClassCastException.
        val prefs = value as Preferences
        val title = PreferenceStoreBase.nullIfBlank(
            prefs[stringPreferencesKey(UpgradeNoteDataStore.keyWithVersion(store, context, "upgradeReq.title"))]
        )
        val message = PreferenceStoreBase.nullIfBlank(
            prefs[stringPreferencesKey(UpgradeNoteDataStore.keyWithVersion(store, context, "upgradeReq.message"))]
        )
        // Both parts are needed: a title without a message, or the reverse, gives null, and so do
        // values that nullIfBlank turns into null.
        return if (title != null && message != null) TextAndMessage(title, message) else null
    }
}
