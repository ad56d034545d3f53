/*
 * Plain enum of the location picker's filter modes against a from-location.
 */
package no.calvadex.mobile.activity.fragment

/** How the location picker filters its list against a from-location: not at all, adjacent zones, or valid ones. */
enum class FilterType {
    NO_FILTER,
    FILTER_ADJACENT,
    FILTER_VALID
}
