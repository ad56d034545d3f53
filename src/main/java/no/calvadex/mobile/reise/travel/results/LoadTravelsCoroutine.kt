/*
 * Fetches travels on the IO dispatcher and publishes them. Any thrown error goes to handleError
 * together with the search and trace id.
 */
package no.calvadex.mobile.reise.travel.results

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.restful.TraceId

suspend fun TravelResultsViewModel.loadTravels(
    search: TravelSearch,
    traceId: TraceId,
    insertionOffset: Int,
) {
    try {
        val loaded = withContext(Dispatchers.IO) {
            fetchTravels(
                search = search,
                traceId = traceId,
                insertionOffset = insertionOffset,
            )
        }
        // withContext has returned to the caller's dispatcher here, so both state values are set
        // off the IO thread.
        isLoading.value = false
        travels.value = loaded
    } catch (error: Throwable) {
        handleError(error, search, traceId)
    }
}
