/*
 * Refreshes the saved places with trip results in two passes, each posted to the main thread. The
 * first pass reuses travel searches already held by the adapter for the same dbId and marks other
 * items as here when they are near the last location. The second pass builds a TravelSearch from
 * the current location to each searchable place. It flags nearby places as here and looks up a
 * trip pattern for the rest. Without any location, items get an error code instead. A refresh is
 * scheduled afterwards only if some place exists.
 */
package no.calvadex.mobile.reise.travel.findjourney

import android.preference.PreferenceManager
import app.addplace.AddMyPlaceItem
import app.error.AppError
import app.mapping.SelectableItem
import app.myplace2.MyPlaceItem
import app.sorting.MyPlaceComparator
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.calvadex.mobile.reise.model.entur.MyLocation
import no.calvadex.mobile.reise.model.entur.TravelSearch

class SearchTripPatterns(private val presenter: FindJourneyPresenter,
                         private val location: LatLng?) {

    suspend operator fun invoke() {
        try {
            val sortMyPlacesAlphabethically = PreferenceManager
                .getDefaultSharedPreferences(presenter.view.context)
                .getBoolean("myPlacesSortingPref", true)

            val myPlaces = presenter.loadMyPlaces()
            // An explicit location wins over a fetched one. presenter.lastLocation is only
            // overwritten when a location is found, so an older value survives a null fetch.
            val currentLocation = location ?: presenter.fetchLastLocation()
            if (currentLocation != null) {
                presenter.lastLocation = currentLocation
            }

            val items = presenter.toListItems(myPlaces, sortMyPlacesAlphabethically)
            // Items are matched by dbId, so searches cached in the adapter's current items survive
            // the reload.
            var newList = items
                .map { item ->
                    val currentItem = presenter.view.adapterItems.firstOrNull {
                        (it as? MyPlaceItem)?.myPlace?.dbId == item.myPlace.dbId
                    }
                    val oldTravelSearch = (currentItem as? MyPlaceItem)?.travelSearch

                    val updatedItem =
                        if (currentItem != null && oldTravelSearch != null) item.copy(travelSearch = (currentItem as MyPlaceItem).travelSearch)
                        else {
                            // Only items without a cached search get the proximity check.
                            if (presenter.lastLocation != null) {
                                val latLng =
                                    LatLng(presenter.lastLocation!!.latitude, presenter.lastLocation!!.longitude)
                                if (presenter.isNearby(latLng, item.myPlace.place?.latLng)) item.copy(isHere = true)
                                else item
                            } else item
                        }
                    updatedItem
                }
            val additionalItems = presenter.loadAdditionalItems()
            // The first pass is shown before any trip pattern is searched, so the list appears
            // while lookups are still pending.
            withContext(Dispatchers.Main, RefreshFavoritesAndRecentCoroutine(items, presenter, newList, emptyList<Any>(), null).asSuspend())

            val result: List<SelectableItem> =
                if (presenter.lastLocation != null) {
                    val myLocation = MyLocation(presenter.lastLocation!!)
                    when {
                        items.isEmpty() -> emptyList()
                        // When no item has a place, the items plus footer are sorted with
                        // MyPlaceComparator and no search is made; otherwise the footer stays
                        // last.
                        items.any { it.myPlace.place != null } -> {
                            val footer = listOf(AddMyPlaceItem())
                            newList.map { item ->
                                val place = item.myPlace.place
                                // Items without a place, or rejected by canSearchTrip, pass
                                // through unchanged and keep any cached search from the first
                                // pass.
                                if (place == null || !presenter.canSearchTrip(item)) item
                                else {
                                    val travelSearch = TravelSearch(myLocation, place, true, null,
                                        presenter.travelPreference, presenter.transportModes, null)
                                    // Nearby destinations are marked as here without a trip
                                    // lookup.
                                    if (presenter.isNearby(travelSearch.fromPlace.latLng, travelSearch.toPlace.latLng)) {
                                        item.copy(isHere = true)
                                    } else {
                                        val tripPattern = presenter.findTripPattern(travelSearch, presenter.view.context)
                                        if (tripPattern != null) {
                                            // The stored TravelSearch is rebuilt with the same
                                            // arguments and carries the found pattern.
                                            item.copy(
                                                travelSearch = TravelSearch(myLocation, item.myPlace.place!!, true, null,
                                                    presenter.travelPreference, presenter.transportModes, null)
                                                    .copy(tripPattern = tripPattern),
                                                isHere = false
                                            )
                                        } else {
                                            // A missing pattern clears isHere and tags the item
                                            // with error code 0.
                                            item.copy(isHere = false, error = AppError(0))
                                        }
                                    }
                                }
                            } + footer
                        }
                        else -> (items + listOf(AddMyPlaceItem())).sortedWith(MyPlaceComparator())
                    }
                } else if (items.isEmpty()) {
                    emptyList()
                } else {
                    val footer = listOf(AddMyPlaceItem())
                    // With no location at all, every item gets error code 323 and the footer is
                    // appended.
                    items.map { it.copy(error = AppError(323)) } + footer
                }
            withContext(Dispatchers.Main, StopRefreshAndUpdatePlacesCoroutine(result, null, presenter).asSuspend())
            // The refresh is scheduled when at least one item has a place, even if that item
            // carries an error.
            if (result.any { (it as? MyPlaceItem)?.myPlace?.place != null }) {
                presenter.scheduleRefresh(result)
            }
        } catch (e: Throwable) {
            // Failures from any step, including trip lookups, stop the refresh on the main thread.
            withContext(Dispatchers.Main, StopRefreshAndReportFailureCoroutine(presenter, e, null).asSuspend())
        }
    }
}
