/*
 * Fetches the next page by repeating the search from lastItem's time.
 */
package no.calvadex.mobile.reise.travel.results

import java.time.ZonedDateTime
import kotlin.jvm.internal.Ref
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.restful.TraceId

suspend fun TravelResultsViewModel.loadMoreTravels(
    search: TravelSearch,
    lastItem: ZonedDateTime,
    listRef: Ref.ObjectRef<List<Item<*>>>,
    traceId: TraceId,
): List<*> {
    // The offset shrinks as the held list grows. For example, 2 held items give 6 - 2 = 4.
    return search
        .copy(time = lastItem)
        .let { nextSearch ->
            fetchTravels(
                search = nextSearch,
                traceId = traceId,
                insertionOffset = 6 - listRef.element.size,
            )
        }
}
