/*
 * Backs up the "backup_preference" shared preferences file under the key "backupMain". On restore,
 * it snapshots the stored preferences, lets the helper restore, re-reads them and writes back the
 * merge. Restored entries replace entries with the same key, while entries present only before the
 * restore are kept.
 */
package no.calvadex.mobile.backup

import android.app.backup.BackupAgentHelper
import android.app.backup.BackupDataInput
import android.app.backup.SharedPreferencesBackupHelper
import android.os.ParcelFileDescriptor
import no.calvadex.mobile.restful.TraceId
import storage.BackupPreferences
import ticket.TraceIdFactory
import java.io.IOException

class AppBackupAgent : BackupAgentHelper() {
    private val traceId: TraceId = TraceIdFactory.create()

    override fun onCreate() {
        super.onCreate()

        val helper = SharedPreferencesBackupHelper(this, "backup_preference")
        addHelper("backupMain", helper)
    }

    @Throws(IOException::class)
    override fun onRestore(data: BackupDataInput, appVersionCode: Int, newState: ParcelFileDescriptor) {
        val before = BackupPreferences.read(this)

        super.onRestore(data, appVersionCode, newState)

        val after = BackupPreferences.read(this)
        before.preferences.putAll(after.preferences)
        BackupPreferences.write(before, this)
    }
}
