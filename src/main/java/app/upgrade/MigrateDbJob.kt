package app.upgrade

import editing.StoreEdits

class MigrateDbJob (private val repository: AppStatusStore) {

    /**
     * Applies the user message clearing edit to the preferences store.
     */
    suspend fun run() {
        // Runs UserMessageClearer as one edit transaction on preferencesStore2.
        StoreEdits.edit(repository.preferencesStore2, UserMessageClearer(repository, null))
    }
}
