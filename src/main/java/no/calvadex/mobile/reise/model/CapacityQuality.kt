/*
 * Grades for how reliable capacity data is, passed along with each departure's capacity.
 */
package no.calvadex.mobile.reise.model

enum class CapacityQuality {
  HIGH,
  MEDIUM,
  LOW,
  NOTAVAILABLE
}
