/*
 * Top-level JSON wrapper whose only field holds the vehicle response.
 */
package no.calvadex.mobile.reise.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CapacityResponse(
  val data: VehicleResponse
)
