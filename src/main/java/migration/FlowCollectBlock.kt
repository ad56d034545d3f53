/*
 * Runs two preference migrations one after the other on the app status's second preferences store,
 * each in its own edit transaction. Each edit suspends until it completes, so the second writer
 * runs after the first has been applied.
 */
package migration

import app.upgrade.AppStatusHolder
import app.upgrade.SapiMigrate1Writer
import app.upgrade.SapiMigrate2Writer
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

@Suppress("UNCHECKED_CAST")
suspend fun safeCollect(holder: AppStatusHolder, migrate: Boolean) {
    holder.appStatus.preferencesStore2.edit(SapiMigrate1Writer(holder.appStatus, migrate) as suspend (MutablePreferences) -> Unit)
    holder.appStatus.preferencesStore2.edit(SapiMigrate2Writer(holder.appStatus, migrate) as suspend (MutablePreferences) -> Unit)
}
