package app.upgrade

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class MigrateDbJob (private val repository: AppStatusStore) {

    /**
     * Applies the user message clearing edit to the preferences store.
     */
    suspend fun run() {
        // Runs UserMessageClearer as one edit transaction on preferencesStore2.
        @Suppress("UNCHECKED_CAST") repository.preferencesStore2.edit(UserMessageClearer(repository, null) as suspend (MutablePreferences) -> Unit)
    }
}
