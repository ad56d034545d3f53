package app.parcel2

/** A restorable instance as app.migration.MigrationDoneScreen names it: a backup device (p4, session 13). */
typealias AppInstance = BackupDevice
