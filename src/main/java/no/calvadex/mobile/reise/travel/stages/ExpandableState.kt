/*
 * The collapsed or expanded state of a stage, reachable under three interchangeable names.
 */
package no.calvadex.mobile.reise.travel.stages

/** Whether an expandable stage shows its intermediate stops (ordinal 0 collapsed, 1 expanded). */
enum class ExpandableState { COLLAPSED, EXPANDED }

typealias ExpandState = ExpandableState
typealias StageExpandState = ExpandableState
