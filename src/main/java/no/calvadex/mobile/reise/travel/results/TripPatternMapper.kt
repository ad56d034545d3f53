/*
 * Works as a function object that turns a trip query response into a list of TripPattern wrappers,
 * one per raw trip pattern, in response order.
 */
package no.calvadex.mobile.reise.travel.results

import no.calvadex.mobile.reise.model.entur.TripPattern
import response.QueryResponse
import tripquery.TripQueryData

class TripPatternMapper(val kind: Int) :
    (QueryResponse) -> ArrayList<TripPattern>? {
    companion object {
        val TRIP_PATTERNS = TripPatternMapper(0)
        val LEGS = TripPatternMapper(1)
    }

    override fun invoke(response: QueryResponse): ArrayList<TripPattern>? {
        // Both kind values follow identical paths. response.data must be a TripQueryData or null,
        // and a null data, trip or tripPatterns yields null rather than an empty list.
        return when (kind) {
            0 -> {
                (response.data as TripQueryData?)
                    ?.trip
                    ?.tripPatterns
                    ?.asSequence()
                    ?.map { TripPattern(it) }
                    ?.toCollection(arrayListOf())
            }
            else -> {
                (response.data as TripQueryData?)
                    ?.trip
                    ?.tripPatterns
                    ?.asSequence()
                    ?.map { TripPattern(it) }
                    ?.toCollection(arrayListOf())
            }
        }
    }
}
