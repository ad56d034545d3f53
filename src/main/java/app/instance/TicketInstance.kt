/*
 * A single non-null name property that the restore models implement so they can be handled alike.
 */
package app.instance

/**
 * An app installation (instance) known to the backend, as the restore lists name it. The restore
 * models (BackupDevice, AppInstance) carry more; the instances answer is matched on the name.
 */
interface TicketInstance {
    val instanceName: String
}
