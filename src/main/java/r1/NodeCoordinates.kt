package r1

/** A laid-out node's coordinates as app.callbacks.DispatchLambda names them. */
typealias NodeCoordinates = androidx.compose.ui.layout.LayoutCoordinates
