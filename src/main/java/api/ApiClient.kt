package api

/** The loaders' handle on the backend: the app's store (requests and caches go through it). */
typealias ApiClient = app.upgrade.AppStatusHolder
