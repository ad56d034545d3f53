package app.cards

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.upgrade.UpgradeNoteDataStore

/**
 * Reads whether an upgrade was marked required for this app's version code (UpgradeRequiredWriter);
 * a flag never written reads as false.
 */
class UpgradeRequestChecker(private val id: Int, private val context: Context) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val prefs = value as Preferences
        return prefs[booleanPreferencesKey(UpgradeNoteDataStore.keyWithVersion(null, context, "upgradeReq"))] ?: false
    }
}
