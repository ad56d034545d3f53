/*
 * Occupancy levels a vehicle can report, from unknown and empty up to over capacity.
 */
package no.calvadex.mobile.reise.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Capacity {
  UNKNOWN,
  EMPTY,
  MANYSEATSAVAILABLE,
  SEATSAVAILABLE,
  STANDINGPLACES,
  FULL,
  OVERCAPACITY
}
