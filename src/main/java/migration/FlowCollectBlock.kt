package migration

import app.upgrade.AppStatusHolder
import app.upgrade.SapiMigrate1Writer
import app.upgrade.SapiMigrate2Writer
import util.CursorUtils

suspend fun safeCollect(holder: AppStatusHolder, migrate: Boolean) {
    // Both writers target preferencesStore2. The second call starts only after the first
    // suspending call returns.
    CursorUtils.withContext(holder.appStatus.preferencesStore2, SapiMigrate1Writer(holder.appStatus, migrate))
    CursorUtils.withContext(holder.appStatus.preferencesStore2, SapiMigrate2Writer(holder.appStatus, migrate))
}
