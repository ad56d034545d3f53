/*
 * Lists the stops found around one place passed in the starting intent and returns the stop the
 * user taps. Results come back through the StopListListener callbacks: a list replaces the
 * adapter's contents, and an error is logged and shown. Taps reach onSearchPlaceClicked because
 * the activity registers itself as the adapter's listener.
 */
package no.calvadex.mobile.reise.search.stoplist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.Toast
import app.service.Logger2
import app.mapping.PlaceListAdapter
import com.apollographql.apollo3.ApolloClient
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.fylkestrafikk.tromsbillett.R
import search.SearchPlaceListener
import stoplist.StopListListener
import stoplist.StopListPresenter

/**
 * The stop places near a place that is not a stop (an area, street, address or point of interest
 * picked in the place search's stops mode). A picked stop goes back to the search as
 * "placeResultName" (SearchFragment's request 99).
 */
@AndroidEntryPoint
class StopListActivity : Hilt_StopListActivity(), StopListListener, SearchPlaceListener {

    lateinit var db: AppDatabase
    lateinit var apollo: ApolloClient

    /**
     * Created on first access, which is the traceId read in onCreate, so injection has already run
     * by then.
     */
    private val presenter: StopListPresenter by lazy { app.dialog.DeferredAction(this, 10)() as StopListPresenter }
    private lateinit var adapter: PlaceListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop_list)
        // The place extra is required: if the activity is started without the extra that
        // startIntent adds, the !! throws and the screen does not open.
        val place = intent.getParcelableExtra<Place>(PLACE_KEY)!!
        findViewById<TextView>(R.id.stop_list_title)!!.text = place.name
        adapter = PlaceListAdapter(this, db, presenter.traceId)
        adapter.listener = this
        findViewById<RecyclerView>(R.id.stop_list)!!.adapter = adapter
        presenter.loadStops(place)
    }

    override fun onDestroy() {
        presenter.disposables.clear()
        super.onDestroy()
    }

    override fun onStopsLoaded(stops: List<StopPlace>) {
        // The list is replaced, not appended to, so an empty result empties the screen.
        adapter.places.clear()
        adapter.places.addAll(stops)
        adapter.notifyDataSetChanged()
    }

    override fun onStopsFailed(error: Throwable) {
        Logger2.error(TAG, "Fant ingen holdeplasser", error, presenter.traceId)
        // On failure the list keeps whatever it showed before, which is nothing on the first load.
        Toast.makeText(this, R.string.generic_error_body, Toast.LENGTH_LONG).show()
    }

    override fun onSearchPlaceClicked(place: Place) {
        // The caller reads the stop back from the result intent under PLACE_RESULT_NAME.
        setResult(RESULT_OK, Intent().putExtra(PLACE_RESULT_NAME, place))
        finish()
    }

    companion object {
        private const val TAG = "StopListActivity"
        private const val PLACE_KEY = "place"
        const val PLACE_RESULT_NAME = "placeResultName"

        @JvmStatic
        fun startIntent(context: Context, place: Place): Intent =
            Intent(context, StopListActivity::class.java).putExtra(PLACE_KEY, place)
    }
}
