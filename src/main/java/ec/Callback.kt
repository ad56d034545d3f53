package ec

/** The one-argument function type the R8 hubs implement (functions.Callback). */
typealias Callback = functions.Callback
