/*
 * Fetches the first page of travels for a search, passing insertion offset 5 and returning the
 * fetched list unchanged.
 */
package no.calvadex.mobile.reise.travel.results

import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.restful.TraceId

suspend fun TravelResultsViewModel.loadDefaultPage(search: TravelSearch, traceId: TraceId): List<*> {
    return fetchTravels(
        search = search,
        traceId = traceId,
        insertionOffset = 5,
    )
}
