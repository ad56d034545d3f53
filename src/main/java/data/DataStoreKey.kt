/*
 * Writes each key's value to the app-status preferences: save chooses the writer for the key and
 * runs the edit under runBlocking, so the caller's thread waits for the store.
 */
package data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.upgrade.AppStatusHolder
import app.upgrade.SapiMigrate3Writer
import kotlinx.coroutines.runBlocking

/** Values the launcher keeps in the app-status data store. */
enum class DataStoreKey {
    /** The ticket references handed over by the old backend's migration (AppStatusPref.sapiMigrate3Tickets). */
    MIGRATED_TICKETS;

    /** Writes [value] (the ticket references) under this key; blocks until the edit is stored. */
    fun save(store: AppStatusHolder, value: Collection<*>) {
        when (this) {
            MIGRATED_TICKETS -> runBlocking {
                // Every element is cast to String and duplicates collapse in the set; a non-string
                // element throws before anything is written.
                val writer = SapiMigrate3Writer(store.appStatus, value.map { it as String }.toSet())
                @Suppress("UNCHECKED_CAST")
                store.appStatus.preferencesStore2.edit(writer as suspend (MutablePreferences) -> Unit)
            }
        }
    }
}
