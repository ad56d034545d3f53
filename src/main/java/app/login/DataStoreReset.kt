/*
 * Stores false in preferencesStore2 of the app status store through UpdateNeededWriter.
 */
package app.login

import app.upgrade.AppStatusHolder
import app.upgrade.UpdateNeededWriter

suspend fun dataStoreReset(dataStoreManager: AppStatusHolder) {
    val dataStore = dataStoreManager.appStatus
    dataStore.preferencesStore2.edit(UpdateNeededWriter(dataStore, false))
}
