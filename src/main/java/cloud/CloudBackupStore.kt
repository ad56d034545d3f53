/*
 * Stores one JSON entry per app installation in the backed-up shared preferences, each under a key
 * prefix plus the instance id. The devices property scans every key in that file, keeps only those
 * with the prefix, and parses each string value. Values that are not strings, and entries that
 * fail to parse, are dropped. saveDevice serialises a device to the same JSON shape that parse
 * reads, so the two methods must keep their field names in step.
 */
package cloud

import android.content.Context
import app.parcel2.BackupDevice
import instance.BackupSupport
import org.json.JSONObject

/**
 * The app installations found in the cloud backup: each installation keeps its own entry
 * (instance id, app id, the backend's instance hash, the phone's name and when it was backed up)
 * in the backed-up preferences (BackupSupport's file, which AppBackupAgent hands to Android's
 * backup), so a new phone restored from that backup lists the entries of the phones before it.
 */
class CloudBackupStore private constructor(private val context: Context) {

    /** The backed-up installations by instance id. */
    val devices: Map<String, BackupDevice>
        get() = context.getSharedPreferences(BackupSupport.BACKUP_PREFERENCES, Context.MODE_PRIVATE).all
            .filterKeys { it.startsWith(PREFIX) }
            .mapNotNull { (_, value) -> (value as? String)?.let { parse(it) } }
            .associateBy { it.instanceId }

    /** Keeps [device]'s entry in the backup (replacing the installation's earlier one). */
    fun saveDevice(device: BackupDevice) {
        // These field names must match what parse reads. Renaming one here makes saved entries
        // come back with a fallback value or as null.
        val entry = JSONObject()
            .put("instanceId", device.instanceId)
            .put("instanceName", device.instanceName)
            .put("instanceHash", device.instanceHash)
            .put("name", device.name)
            .put("backupTime", device.backupTime)
        // The key depends only on the instance id, so saving the same installation again
        // overwrites its earlier entry instead of adding a second one.
        BackupSupport.putValue(context, PREFIX + device.instanceId, entry.toString())
    }

    /**
     * instanceId, instanceName and instanceHash are required, so a missing one throws
     * JSONException and the whole entry is skipped. name falls back to instanceName, and
     * backupTime falls back to 0.
     */
    private fun parse(text: String): BackupDevice? = try {
        val json = JSONObject(text)
        BackupDevice(
            json.getString("instanceId"),
            json.getString("instanceName"),
            json.getString("instanceHash"),
            json.optString("name", json.getString("instanceName")),
            json.optLong("backupTime", 0L)
        )
    } catch (e: org.json.JSONException) {
        null
    }

    companion object {
        /**
         * The prefix separates these entries from any other keys in the same preferences file, so
         * devices ignores every key that does not start with it.
         */
        private const val PREFIX = "cloudDevice."

        @JvmStatic
        fun getInstance(context: Context): CloudBackupStore = CloudBackupStore(context.applicationContext)
    }
}
