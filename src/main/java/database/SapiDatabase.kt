/*
 * Answers for the launcher whether the legacy database upgrade is still pending: it reads a flag
 * through PreferenceFlagReader inside an app-status edit and logs the answer before returning it.
 */
package database

import android.content.Context
import app.service.Logger2
import app.upgrade.PreferenceFlagReader
import resolver.resolve

/**
 * The old backend's ("sapi") local state, as the launcher checks it on an install that is not
 * flagged as migrated from that backend (AppStatusPref.sapiMigrate1DbDone false).
 */
object SapiDatabase {

    private val TAG: String = SapiDatabase::class.java.name

    /**
     * True when this install still carries the old app's data: the legacy database upgrade flag
     * (AppStatusPref.sapiMigrate1DbNeeded, the "upgrade from 6x" chain of MigrationRegistry) is
     * set. The result is logged so that a start that goes on without the migration can be traced.
     */
    @JvmStatic
    fun check(context: Context): Boolean {
        val appStatus = resolve(context).dataStoreManager.appStatus
        // The edit returns the reader's result untyped, and the cast to Boolean throws if it comes
        // back as anything else, null included.
        val legacyDatabase = appStatus.edit(PreferenceFlagReader(appStatus, 1)) as Boolean
        Logger2.log(TAG, "Legacy (sapi) database upgrade pending: $legacyDatabase", true)
        return legacyDatabase
    }
}
