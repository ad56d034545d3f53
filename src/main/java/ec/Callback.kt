package ec

/** The one-argument function type the R8 hubs implement (functions.Callback; p4, session 13). */
typealias Callback = functions.Callback
