/*
 * Suspending wrapper that passes search and traceId to refresh and returns its result unchanged.
 */
package no.calvadex.mobile.reise.travel.results

import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.restful.TraceId

suspend fun TravelResultsViewModel.refreshTravels(search: TravelSearch, traceId: TraceId): Any? {
    return refresh(search, traceId)
}
