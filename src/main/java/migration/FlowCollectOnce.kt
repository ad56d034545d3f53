/*
 * Applies the V2 migration writer, with its flag true, to the registry's second preferences store.
 */
package migration

import app.upgrade.V2MigrateWriter
import util.CursorUtils

suspend fun flowCollectOnce(registry: MigrationRegistry) {
    CursorUtils.withContext(registry.dataStoreManager.appStatus.preferencesStore2, V2MigrateWriter(registry.dataStoreManager.appStatus, true))
}
