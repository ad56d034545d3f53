/*
 * Suspending wrapper that passes search and traceId to loadSearch and returns its result as is.
 */
package no.calvadex.mobile.reise.travel.results

import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.restful.TraceId

suspend fun TravelResultsViewModel.loadSearchCoroutine(search: TravelSearch, traceId: TraceId): Any? {
    return loadSearch(search, traceId)
}
