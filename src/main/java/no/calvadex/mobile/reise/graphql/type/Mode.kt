/*
 * Turns mode strings into constants without failing on values it does not know: safeValueOf falls
 * back to UNKNOWN__, and type lists the known names.
 */
package no.calvadex.mobile.reise.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The GraphQL enum Mode of the journey planner schema, in the form Apollo generates: each value
 * carries its raw string, and a string the app does not know becomes UNKNOWN__.
 */
enum class Mode(@JvmField val rawValue: String) {
  air("air"),
  bicycle("bicycle"),
  bus("bus"),
  cableway("cableway"),
  car("car"),
  coach("coach"),
  foot("foot"),
  funicular("funicular"),
  lift("lift"),
  metro("metro"),
  monorail("monorail"),
  rail("rail"),
  scooter("scooter"),
  taxi("taxi"),
  tram("tram"),
  trolleybus("trolleybus"),
  water("water"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list because it only stands for strings that match no other
     * value.
     */
    @JvmField
    val type: EnumType = EnumType("Mode", listOf("air", "bicycle", "bus", "cableway", "car", "coach", "foot", "funicular", "lift", "metro", "monorail", "rail", "scooter", "taxi", "tram", "trolleybus", "water"))

    /**
     * Scans all constants on each call, and matching is case-sensitive, so "Bus" gives UNKNOWN__.
     */
    @JvmStatic
    fun safeValueOf(rawValue: String): Mode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
