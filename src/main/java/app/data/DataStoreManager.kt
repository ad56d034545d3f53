package app.data

/** The ticket operations' name (TicketActionFunction) for the app's data-store holder. */
typealias DataStoreManager = app.upgrade.AppStatusHolder
