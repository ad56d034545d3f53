/*
 * Serves as a set of mapping functions for search streams. Each instance is fixed to one mode at
 * construction. invoke casts its untyped input to the type that mode expects and returns one of
 * these: a sorted or filtered list, a converted place, a list item, an Observable or Unit. The
 * companion holds one ready-made instance per mode. Input of the wrong type for a mode fails with
 * ClassCastException.
 */
package no.calvadex.mobile.reise.search

import analytics.AnalyticsApi
import details.PlaceDetailPair
import io.reactivex.Observable
import item.Item
import mapper.toEntur
import mapper.toMyPlace
import no.calvadex.mobile.reise.model.entur.Area
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.SearchResponse
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.util.adapter.PlaceAdapter.PlacesType
import app.places.PlaceItem
import relation.MyPlaceRelation
import relation.RecentPlaceResult
import relation.RecentTravel
import saved.PlaceMyItem
import sorting.ItemComparator

class PlaceMapper(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> sortList(p1 as List<Item<*>>)
            // Yields null when places is null or empty, so a missing place list does not fail
            // here.
            1 -> (p1 as RecentPlaceResult).places?.firstOrNull()?.toEntur()
            2 -> toSearchItem(p1 as Place)
            3 -> {
                val place = p1 as RecentTravel
                val from = place.from.firstOrNull().toEntur()
                val to = place.to.firstOrNull().toEntur()
                // Wrapped in Observable.just so it can be returned from a flatMap step. An empty
                // from or to list gives null before toEntur is called.
                Observable.just(PlaceDetailPair(from, to))
            }
            4 -> filterList(p1 as List<MyPlaceRelation>)
            5 -> PlaceMyItem(place = (p1 as MyPlaceRelation).toMyPlace())
            6 -> logError(p1 as Throwable)
            7 -> logError(p1 as Throwable)
            // Leaves out areas of these categories
            8 -> (p1 as SearchResponse).features.filterNot {
                val category = (it as? Area)?.category
                // Features that are not an Area, or that have no category, are kept. The match is
                // a substring test, so any category containing one of these words is dropped.
                category != null && (category.contains("bydel") || category.contains("GroupOfStopPlaces") || category.contains("tettsteddel"))
            }
            9 -> p1 as List<*>
            else -> toSearchItem(p1 as Place)
        }
    }

    private fun sortList(list: List<Item<*>>) = list.sortedWith(ItemComparator(21))

    private fun filterList(list: List<MyPlaceRelation>) = list.filter { it.placeEntity?.placeId == null }

    /**
     * Mode 2 builds a RECENT item from the whole place. Every other mode, such as 10, copies name,
     * locality and icons into a SEARCH item, and the two extra icons are filled only for a
     * StopPlace.
     */
    private fun toSearchItem(place: Place): PlaceItem = when (mode) {
        2 -> PlaceItem(place, PlacesType.RECENT)
        else -> PlaceItem(place.name, place.locality, place, place.icon, (place as? StopPlace)?.getSecondaryIcon(), (place as? StopPlace)?.thirdIcon, PlacesType.SEARCH)
    }

    private fun logError(throwable: Throwable) {
        when (mode) {
            6 -> AnalyticsApi.logMessage("SearchPresenter", "Failed setting tab position preference $throwable", true)
            else -> AnalyticsApi.logMessage("SearchPresenter", "Failed fetching recent places $throwable", true)
        }
    }

    companion object {
        @JvmField val FIRST_PLACE = PlaceMapper(1)
        @JvmField val SORTED_LIST = PlaceMapper(0)
        @JvmField val PLACE_TO_ITEM = PlaceMapper(2)
        @JvmField val PLACE_PAIR = PlaceMapper(3)
        @JvmField val WITHOUT_LOCATION = PlaceMapper(4)
        @JvmField val TO_SEARCH_ITEM = PlaceMapper(5)
        val LOG_TAB_ERROR = PlaceMapper(6)
        @JvmField val LOG_RECENT_ERROR = PlaceMapper(7)
        val FILTER_AREAS = PlaceMapper(8)
        val PASS_LIST = PlaceMapper(9)
        val PLACE_ITEM = PlaceMapper(10)
    }

}
