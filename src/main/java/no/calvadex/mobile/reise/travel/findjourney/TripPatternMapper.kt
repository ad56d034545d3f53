/*
 * Maps an Apollo trips response to domain TripPattern objects, giving null when data, trip or
 * tripPatterns is absent.
 */
package no.calvadex.mobile.reise.travel.findjourney

import app.graphql.transit.TripData2 as TripsData
import com.apollographql.apollo3.api.ApolloResponse
import no.calvadex.mobile.reise.graphql.TripsQuery.TripPattern as TripsQueryPattern
import no.calvadex.mobile.reise.model.entur.TripPattern

private object TripPatternMapper : (ApolloResponse<TripsData>) -> List<TripPattern>? {

    /**
     * Each element is cast to the query's pattern type before wrapping, and an empty list stays
     * empty.
     */
    override operator fun invoke(response: ApolloResponse<TripsData>) =
        response.data?.trip
            ?.tripPatterns
            ?.map { TripPattern(it as TripsQueryPattern) }
}
