/*
 * Gives the trip proposal row a top-level factory function under the class's own name, which only
 * passes its arguments on to the class constructor.
 */
package app.travel.ui

import no.calvadex.mobile.reise.model.entur.Leg
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.reise.model.entur.TripPattern

/**
 * The second name lets the factory below reach the constructor without the call resolving to the
 * factory itself.
 */
private typealias TravelProposalItemClass = TravelProposalItem

/**
 * A trip proposal row as the results view model names its parts: [time] is the row's title (start –
 * end), [timeForAccessibilityLabel] the trip's length shown beside it, [search] the search it answers.
 */
fun TravelProposalItem(
    tripPattern: TripPattern,
    legs: List<Leg>,
    time: String,
    timeForAccessibilityLabel: String,
    search: TravelSearch,
): TravelProposalItem = TravelProposalItemClass(tripPattern, legs, time, timeForAccessibilityLabel, search)
