package app.tripactions

import app.pickup2.LocationMerger
import app.ticket2.AvailableActionsForTripRequest

/** The trip-actions check's request for these transport legs (each leg's mode, line and from/to quays' zones). */
fun List<*>.toRequest(): AvailableActionsForTripRequest = LocationMerger.toTripRequest(this)
