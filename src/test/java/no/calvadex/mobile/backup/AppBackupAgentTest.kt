/*
 * Runs a restore through the app's backup agent with an in-memory backup stream holding one
 * preferences entity. It then reads the preferences back to see which values won. The
 * RestoredFileWriter shadow stands in for the helper's file-writing step, so the entity's bytes
 * reach disk under the test runner; the rest of the restore goes through the agent unchanged.
 */
package no.calvadex.mobile.backup

import android.app.backup.BackupDataInputStream
import android.os.ParcelFileDescriptor
import instance.BackupSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.BackupDataEntity
import org.robolectric.shadows.BackupDataInputBuilder
import java.io.File

// Android's backup manager restores the old phone's "backup_preference" through the app's own agent
// (BackupAgentHelper -> SharedPreferencesBackupHelper): the restored keys win, keys only this phone has stay.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppBackupAgentTest.RestoredFileWriter::class])
class AppBackupAgentTest {
    /** The helper writes the restored file natively; this writes the entity's bytes to the same file. */
    @Implements(className = "android.app.backup.FileBackupHelperBase", isInAndroidSdk = false)
    class RestoredFileWriter {
        /**
         * Reads exactly data.size() bytes into the target file, creating missing parent
         * directories. It returns true so the helper treats the write as successful.
         */
        @Implementation
        protected fun writeFile(f: File, data: BackupDataInputStream): Boolean {
            val bytes = ByteArray(data.size())
            data.read(bytes, 0, bytes.size)
            f.parentFile?.mkdirs()
            f.writeBytes(bytes)
            return true
        }
    }

    @Test
    fun restoredKeysWinAndLocalOnlyKeysStay() {
        // Creates the agent with a context, so it has its files directory and preferences.
        val agent = Robolectric.setupBackupAgent(AppBackupAgent::class.java)
        // These values are set before the restore. instanceId is overwritten by the backup, while
        // ROUTE_STATE_KEY does not appear in it.
        BackupSupport.putValue(agent, "instanceId", "this-phone")
        BackupSupport.putValue(agent, BackupSupport.ROUTE_STATE_KEY, "local")
        // The backup holds a SharedPreferences XML file with instanceId and deviceId, as the old
        // phone would have saved it.
        val old = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
            "<string name=\"instanceId\">old-phone</string>\n<string name=\"deviceId\">old-device</string>\n</map>\n"
        val data = BackupDataInputBuilder.newBuilder()
            .addEntity(BackupDataEntity.create("backupMain:backup_preference", old.toByteArray())).build()
        // The agent writes its new state into this file after restoring.
        val state = File(agent.filesDir, "restore.state")
        // Passes 1 as the app version of the backup data.
        agent.onRestore(data, 1, ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE))
        // The restored value replaces the local "this-phone".
        assertEquals("old-phone", BackupSupport.readString(agent, "instanceId"))
        // deviceId exists only in the backup, so it is added.
        assertEquals("old-device", BackupSupport.readString(agent, "deviceId"))
        // The local-only key survives the restore.
        assertEquals("local", BackupSupport.readString(agent, BackupSupport.ROUTE_STATE_KEY))
    }
}
