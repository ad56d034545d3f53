package app.parcel2

/** A restorable instance as app.migration.MigrationDoneScreen names it: a backup device. */
typealias AppInstance = BackupDevice
