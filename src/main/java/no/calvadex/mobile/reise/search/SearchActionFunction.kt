/*
 * Binds one of several presenter-side actions to a mode chosen at construction, for use as untyped
 * stream functions on the search screen. Depending on the mode, it stores saved places on the
 * presenter, adds a tab header or an empty marker to recent lists, caps travel history, inserts
 * saved-place items after matching results, pushes lists or an error item to the presenter's view,
 * or starts a place search. The interleaving in mode 5 reads presenter.places, which mode 0
 * writes.
 */
package no.calvadex.mobile.reise.search

import analytics.AnalyticsApi
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.android.gms.maps.model.LatLng
import app.common.Defaults
import errors.ErrorItem
import failure.ErrorCode
import item.Item
import mapper.toMyPlace
import myplace.MyPlaceDefinedItem
import app.places.PlaceItem
import recent.RecentEmptyItem
import recent.RecentType
import relation.MyPlaceRelation
import adapter.tabs.TabItem
import java.net.UnknownHostException

class SearchActionFunction(
    private val presenter: SearchPresenter,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> updatePlaces(p1 as List<MyPlaceRelation>)
            1 -> mapResults(p1 as List<Any?>)
            2 -> mapResults(p1 as List<Any?>)
            3 -> mapResults(p1 as List<Any?>)
            4 -> updateList(p1 as List<Item<*>>)
            5 -> {
                val places = p1 as List<Item<*>>
                val myPlaces = presenter.places

                // A place that is saved as one of my places is followed by its own item
                places.flatMapIndexed { location, place ->
                    val found = (place as? PlaceItem)?.place?.let { otherPlace ->
                        myPlaces?.firstOrNull { it.place == otherPlace }
                    }
                    if (found == null) {
                        listOf(places[location])
                    } else {
                        listOf(places[location], MyPlaceDefinedItem(found))
                    }
                }
            }
            6 -> updateList(p1 as List<Item<*>>)
            7 -> {
                val error = p1 as Throwable
                AnalyticsApi.logError("SearchPresenter", "Failed fetching search results: ${error.message}", error)
                // Network failures get their own error code
                presenter.view.updateList(
                    listOf(ErrorItem(ErrorCode(if (error !is ApolloNetworkException && error !is UnknownHostException) 220 else 101)))
                )
            }
            else -> {
                // Searches around a fixed position
                presenter.searchApi.searchPlaces(
                    query = p1 as String,
                    codes = Defaults.codes.joinToString().replace(" ", "", ignoreCase = true),
                    latitude = LatLng(59.9141962, 10.7501909).latitude.toString(),
                    longitude = LatLng(59.9141962, 10.7501909).longitude.toString()
                )
            }
        }
    }

    private fun mapResults(travels: List<Any?>): List<Any?> = when (mode) {
        1 -> when {
            // An empty list still gets the tab header, followed by an empty marker, so the tab row
            // stays in the list.
            travels.isEmpty() -> listOf(TabItem(presenter.tabPosition), RecentEmptyItem(RecentType.RECENT_PLACES))
            else -> listOf(TabItem(presenter.tabPosition)) + travels
        }
        2 -> {
            // With six travels, the cleanup task is started and only the first four are returned.
            // Four or fewer pass through unchanged.
            if (travels.size > 4) {
                TravelHistoryCleanupTask(presenter.database).execute()
            }
            travels.take(4)
        }
        else -> when {
            travels.isEmpty() -> listOf(TabItem(presenter.tabPosition), RecentEmptyItem(RecentType.RECENT_TRAVELS))
            else -> listOf(TabItem(presenter.tabPosition)) + travels
        }
    }

    private fun updateList(places: List<Item<*>>) {
        presenter.view.updateList(places)
    }

    private fun updatePlaces(places: List<MyPlaceRelation>) {
        presenter.places = places.map { it.toMyPlace() }
    }

}
