package r1

/** A laid-out node's coordinates as app.callbacks.DispatchLambda names them (p4, session 13). */
typealias NodeCoordinates = androidx.compose.ui.layout.LayoutCoordinates
