package registry

/** The ticket screen's name for the registry that hands bundles and replies to workers by id. */
typealias BundleRegistry = app.transit.DataRegistry
