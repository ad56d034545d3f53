/*
 * Turns transport mode strings into constants without failing: safeValueOf falls back to
 * UNKNOWN__, and type lists the known names.
 */
package no.calvadex.mobile.reise.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * The GraphQL enum TransportMode of the journey planner schema, in the form Apollo generates: each value
 * carries its raw string, and a string the app does not know becomes UNKNOWN__.
 */
enum class TransportMode(@JvmField val rawValue: String) {
  air("air"),
  bus("bus"),
  cableway("cableway"),
  coach("coach"),
  funicular("funicular"),
  lift("lift"),
  metro("metro"),
  monorail("monorail"),
  rail("rail"),
  taxi("taxi"),
  tram("tram"),
  trolleybus("trolleybus"),
  water("water"),
  /**
   * unknown is a regular value with its own string and appears in the type list. UNKNOWN__
   * differs: it only stands for strings that match no constant.
   */
  unknown("unknown"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    @JvmField
    val type: EnumType = EnumType("TransportMode", listOf("air", "bus", "cableway", "coach", "funicular", "lift", "metro", "monorail", "rail", "taxi", "tram", "trolleybus", "water", "unknown"))

    /**
     * Case-sensitive: "unknown" gives unknown, while "Unknown" gives UNKNOWN__.
     */
    @JvmStatic
    fun safeValueOf(rawValue: String): TransportMode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
