/*
 * Marks loading as done, then publishes the held list, the given travels and the filter result,
 * merged and sorted by TravelItemComparator.
 */
package no.calvadex.mobile.reise.travel.results

import comparators.TravelItemComparator
import kotlin.jvm.internal.Ref
import no.calvadex.mobile.reise.model.entur.TravelSearch

suspend fun TravelResultsViewModel.applyFilter(
    search: TravelSearch,
    travels: List<Item<*>>,
    listRef: Ref.ObjectRef<List<Item<*>>>,
) {
    isLoading.value = false
    val filtered = filterTravels(search = search)
    filteredTravels.value = listRef.element
        .plus(travels.plus(filtered))
        .sortedWith(TravelItemComparator())
}
