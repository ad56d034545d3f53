/*
 * Ties the map's lifecycle to drawing the trip. onViewCreated finds or creates the child
 * SupportMapFragment, and getMapAsync hands the ready map to showTrip. showTrip adds every leg's
 * line at once but waits for the map-loaded callback before moving the camera. Arguments are read
 * lazily, so travelSearch and leg resolve on first use, not at construction.
 */
package no.calvadex.mobile.reise.map

import android.content.Context
import android.os.Bundle
import android.view.View
import com.apollographql.apollo3.ApolloClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import no.calvadex.mobile.reise.model.entur.Leg
import no.calvadex.mobile.reise.model.entur.TransportLeg
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.fylkestrafikk.tromsbillett.R

/**
 * The travel map (TravelMapActivity's fragment): the trip of [travelSearch] drawn leg by leg on the
 * map, ride legs in their line's colour, and the camera on [leg] when one was picked, else on the
 * whole trip. It reads what its callers hand it (TravelMapIntents extras, Hilt_MapFragment's
 * fields); the place-search map's R8 helpers (MapPresenter, MapFragmentRunnable ...) are not used.
 */
class MapFragment : Hilt_MapFragment(R.layout.fragment_travel_map) {

    @JvmField
    var mapApi: MapApi? = null

    @JvmField
    var apolloClient: ApolloClient? = null

    /**
     * Reading this with no search stored under CURRENT_SEARCH throws; the !! makes a missing trip
     * fail at first use.
     */
    val travelSearch: TravelSearch by lazy { requireArguments().getParcelable<TravelSearch>(CURRENT_SEARCH)!! }
    val leg: Leg? by lazy { requireArguments().getParcelable<Leg>(LEG) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses a map fragment already in the container, such as one restored with the fragment,
        // and only creates one when none is found.
        val map = childFragmentManager.findFragmentById(R.id.travel_map) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction().replace(R.id.travel_map, it).commitNow()
            }
        map.getMapAsync { showTrip(it) }
    }

    /** Draws every leg of the trip and moves the camera on the picked leg (or the trip). */
    fun showTrip(map: GoogleMap) {
        // A search without a trip pattern draws nothing and leaves the camera where it is.
        val legs = travelSearch.tripPattern?.legs ?: emptyList()
        val context = requireContext()
        legs.forEach { tripLeg ->
            map.addPolyline(PolylineOptions().addAll(tripLeg.points).color(legColor(context, tripLeg)).clickable(true))
        }
        val shown = leg?.let { listOf(it) } ?: legs
        val points = shown.flatMap { it.points }
        // LatLngBounds.Builder.build throws when no point was included, so the camera move is
        // skipped when the framed legs have no points.
        if (points.isNotEmpty()) {
            val bounds = LatLngBounds.builder().apply { points.forEach { include(it) } }.build()
            // A margin of a tenth of the screen width, e.g. 108 px on a 1080 px wide screen, keeps
            // the line ends off the edges.
            val padding = resources.displayMetrics.widthPixels / 10
            // newLatLngBounds without a size needs the map laid out, so the move waits until the
            // map has loaded.
            map.setOnMapLoadedCallback { map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding)) }
        }
    }

    /**
     * A TransportLeg takes its line's colour; every other leg is drawn in fixed black.
     */
    private fun legColor(context: Context, tripLeg: Leg): Int =
        if (tripLeg is TransportLeg) tripLeg.serviceJourney.line.getColour(context) else context.getColor(R.color.fixed_black_87)

    companion object {
        const val CURRENT_SEARCH = "currentSearch"
        const val LEG = "leg"

        /** The travel map for [travelSearch], on [leg] when given (TravelMapIntents). */
        @JvmStatic
        fun createTravelMapIntent(context: Context, travelSearch: TravelSearch, leg: Leg?) =
            TravelMapIntents.createTravelMapIntent(context, travelSearch, leg)
    }
}
