/*
 * Wraps the list of vehicles returned in one response body.
 */
package no.calvadex.mobile.reise.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleResponse(
    val vehicles: List<Vehicle>
)
