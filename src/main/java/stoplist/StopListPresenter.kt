/*
 * Fetches up to ten stop places near a place from the transit GraphQL service and reports them to
 * the listener on the main thread. loadStops builds the query from the place's coordinates and
 * runs it on the IO scheduler. It then turns each returned edge into a StopPlace, dropping any
 * edge that has no stop-place fragment. Each subscription goes into disposables, so clearing that
 * container cancels requests still pending.
 */
package stoplist

import app.graphql.transit.Edge
import app.graphql.transit.NearestData
import app.graphql.transit.NearestStopPlacesQuery
import app.util.ApolloRx
import com.apollographql.apollo3.api.Optional
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.search.stoplist.StopListActivity
import no.calvadex.mobile.restful.TraceId

/** Told the stop places found near the stop list's place, or why none could be fetched. */
interface StopListListener {
    fun onStopsLoaded(stops: List<StopPlace>)

    fun onStopsFailed(error: Throwable)
}

/**
 * Presenter of StopListActivity: asks the journey planner (nearestStopPlaces) for the stop places,
 * with their quays, nearest to a place that is not a stop itself.
 */
class StopListPresenter(val activity: StopListActivity, val db: AppDatabase, val traceId: TraceId) {
    var listener: StopListListener? = null
    val disposables = CompositeDisposable()

    fun loadStops(place: Place) {
        val query = NearestStopPlacesQuery(place.latLng.latitude, place.latLng.longitude, Optional.Present(MAX_STOPS))
        // dataAssertNoErrors in the map step throws on a response with errors, so such a response
        // reaches onStopsFailed. A missing nearest list gives an empty list, not a failure. A
        // result that arrives while listener is null is dropped.
        disposables.add(
            ApolloRx.observable(activity.apollo, TAG, query, traceId)
                .map { response ->
                    (response.dataAssertNoErrors as NearestData).nearest?.edges.orEmpty()
                        .mapNotNull { (it as Edge?)?.node?.place?.stopPlaceWithQuaysFragment?.let(::StopPlace) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener?.onStopsLoaded(it) }, { listener?.onStopsFailed(it) }),
        )
    }

    companion object {
        private const val TAG = "StopListActivity"
        private const val MAX_STOPS = 10
    }
}
