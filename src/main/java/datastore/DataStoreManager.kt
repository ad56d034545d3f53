/*
 * Reads and writes the initial-data-loaded flag in the app status preferences. Both go through the
 * second preference store under runBlocking, so each call stalls its thread until the store
 * answers.
 */
package datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The holder of the app's preference stores, as Hilt injects it (createTicketRepository()). */
typealias DataStoreManager = AppStatusHolder

/** The store of the app's own settings flags: the app status preferences. */
val DataStoreManager.settingsStore: AppStatusStore get() = appStatus

private val initialDataLoadedKey = booleanPreferencesKey("AppStatusPref.initialDataLoaded")

/** Whether [repository.InitialDataLoader] has loaded the first data (blocks the caller). */
fun AppStatusStore.isInitialDataLoaded(): Boolean = runBlocking {
    // A flag that was never written reads as false, so a fresh install counts as not yet loaded.
    preferencesStore2.data.first()[initialDataLoadedKey] ?: false
}

/** Records that the first data has been loaded (blocks the caller). */
fun AppStatusStore.setInitialDataLoaded(loaded: Boolean) {
    runBlocking {
        preferencesStore2.edit { it[initialDataLoadedKey] = loaded }
    }
}
