/*
 * Names the route card's three input modes; SearchTab and RouteMode are aliases, so all three
 * names share these constants.
 */
package app.provider

/**
 * The route card's tabs: a route between two stops, a set of zones, or a journey found in the
 * travel planner. The purchase models keep the tab a route was entered on.
 */
enum class RouteTab {
    FROM_TO,
    ZONES,
    FIND_JOURNEY;

    companion object
}

/** The same tabs as the purchase result screen names them. */
typealias RouteMode = RouteTab
