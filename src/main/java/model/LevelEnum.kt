/*
 * Enum whose constant names match the schema's raw strings exactly, so lookup never throws.
 */
package model

import com.apollographql.apollo3.api.EnumType

/**
 * The GraphQL enum WheelchairBoarding of the journey planner schema, in the form Apollo generates: each value
 * carries its raw string, and a string the app does not know becomes UNKNOWN__.
 */
enum class LevelEnum(@JvmField val rawValue: String) {
  noInformation("noInformation"),
  possible("possible"),
  notPossible("notPossible"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    @JvmField
    val type: EnumType = EnumType("WheelchairBoarding", listOf("noInformation", "possible", "notPossible"))

    /**
     * "possible" gives possible, while "POSSIBLE" gives UNKNOWN__, because the comparison is
     * case-sensitive.
     */
    @JvmStatic
    fun safeValueOf(rawValue: String): LevelEnum = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
