package app.upgrade

/** The backend client as app.migration.MigrationDoneScreen names it: the app's AppStatusHolder (p4, session 13). */
typealias RestClient = AppStatusHolder
