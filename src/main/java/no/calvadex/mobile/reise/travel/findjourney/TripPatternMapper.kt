package no.calvadex.mobile.reise.travel.findjourney

import app.graphql.TripsData
import no.calvadex.mobile.reise.model.entur.TripPattern

private object TripPatternMapper : (i6.g_2<TripsData>) -> List<TripPattern>? {

    /**
     * Yields null when the response has no data or no trip, and an empty list when there are no
     * patterns.
     */
    override operator fun invoke(response: i6.g_2<TripsData>) =
        response.c?.trip
            ?.tripPatterns
            ?.map { TripPattern(it) }
}
