/*
 * Stop place record whose localized PlaceName feeds SituationDTO's affected stops.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopPlace(
    val StopPlaceRef: String?,
    val PlaceName: List<Multilingual>?
)
