/*
 * Pairs an optional stop place with its distance from the user's location.
 */
package no.calvadex.mobile.reise.model.entur

data class StopPlaceAndDistanceFromUserLocation(
    val stopPlace: StopPlace? = null,
    val distanceToStopPlaceFromUserLocation: Long = 0,
)
