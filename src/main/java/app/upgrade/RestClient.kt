package app.upgrade

/** The backend client as app.migration.MigrationDoneScreen names it: the app's AppStatusHolder. */
typealias RestClient = AppStatusHolder
