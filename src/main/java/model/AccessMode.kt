/*
 * Enum whose constants keep the schema's lowercase names, so each name and rawValue are the same
 * text.
 */
package model

import com.apollographql.apollo3.api.EnumType

/**
 * The GraphQL enum StreetMode of the journey planner schema, in the form Apollo generates: each value
 * carries its raw string, and a string the app does not know becomes UNKNOWN__.
 */
enum class AccessMode(@JvmField val rawValue: String) {
  foot("foot"),
  bicycle("bicycle"),
  bike_park("bike_park"),
  bike_rental("bike_rental"),
  scooter_rental("scooter_rental"),
  car("car"),
  car_park("car_park"),
  car_pickup("car_pickup"),
  flexible("flexible"),
  /**
   * A fallback only: it is left out of the schema's value list below.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    @JvmField
    val type: EnumType = EnumType("StreetMode", listOf("foot", "bicycle", "bike_park", "bike_rental", "scooter_rental", "car", "car_park", "car_pickup", "flexible"))

    /**
     * Linear, case-sensitive scan: "foot" gives foot, while "walk" or "Foot" gives UNKNOWN__.
     */
    @JvmStatic
    fun safeValueOf(rawValue: String): AccessMode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
