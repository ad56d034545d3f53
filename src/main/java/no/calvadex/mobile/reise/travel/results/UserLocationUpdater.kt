/*
 * Writes the user's current position into a travel search and then starts the search through the
 * view model. The location is fetched on the IO dispatcher. If none is available, the search is
 * not run and the view model receives a NoSuchElementException instead.
 */
package no.calvadex.mobile.reise.travel.results

import adapter.AdapterItem
import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.NoSuchElementException
import no.calvadex.mobile.reise.model.entur.MyLocation
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.restful.TraceId

class UserLocationUpdater(
    private val travelSearch: TravelSearch,
    private val viewModel: TravelResultsViewModel,
    private val traceId: TraceId,
    private val fromCache: Boolean,
    private val checkLocation: Boolean,
    private val nearbyStops: List<AdapterItem>,
    private val context: Context,
) {

    suspend operator fun invoke() {
        val location = withContext(Dispatchers.IO) {
            LastLocationFetcher(context, viewModel).fetch()
        }
        when {
            location != null -> {
                val loc =
                    MyLocation(
                        LatLng(location.latitude, location.longitude),
                    )
                // The position replaces fromPlace when fromPlace is a MyLocation, and otherwise
                // replaces toPlace whatever it holds. travelSearch is changed in place before
                // loadAndPublish reads it.
                if (travelSearch.fromPlace is MyLocation) {
                    travelSearch.fromPlace = loc
                } else {
                    travelSearch.toPlace = loc
                }
                viewModel.loadAndPublish(traceId, travelSearch, fromCache, checkLocation, nearbyStops)
            }
            else -> {
                viewModel.handleError(NoSuchElementException(), travelSearch, traceId)
            }
        }
    }
}
