/*
 * Shows a departures screen that keeps trying to find the user's position. onStart asks for the
 * last known location. A success is handed on, while a failure or missing permission calls
 * setUpTimer with no position. setUpTimer records the position, updates the status text and
 * schedules one run a minute later that asks for the location again, so the chain repeats until
 * onStop cancels the timer.
 */
package no.calvadex.mobile.reise.departures

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import no.fylkestrafikk.tromsbillett.R
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Departures near the user (travel-planner variant). Takes a location fix when shown and refreshes
 * it on a timer while the screen is visible; without a location the timer runs without coordinates.
 */
@AndroidEntryPoint
class DeparturesActivity : Hilt_DeparturesActivity() {

    private val locationClient: FusedLocationProviderClient by lazy { app.dialog.DeferredAction(this, 8)() as FusedLocationProviderClient }

    private var timer: Timer? = null

    /** The last position the timer was set up with, or null when none is known. */
    var location: LatLng? = null
        private set

    private lateinit var statusView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.departures_title)
        statusView = TextView(this).apply { setText(R.string.departures_finding_location) }
        setContentView(statusView)
    }

    override fun onStart() {
        super.onStart()
        requestLocation()
    }

    override fun onStop() {
        timer?.cancel()
        timer = null
        super.onStop()
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // Either fine or coarse permission is enough for lastLocation. With neither, the request
        // is skipped and only the retry timer is set up.
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            setUpTimer()
            return
        }
        locationClient.lastLocation
            .addOnSuccessListener(this) { app.callbacks.DispatchLambda(this, 9).invoke(it) }
            .addOnFailureListener(this) { setUpTimer() }
    }

    /** Starts (or restarts) the refresh timer for the given position. */
    fun setUpTimer(position: LatLng? = null) {
        location = position
        statusView.setText(if (position != null) R.string.departures_near_you else R.string.departures_no_location)
        // The old timer is cancelled first, so at most one refresh is pending even when setUpTimer
        // is called again before it fires.
        timer?.cancel()
        timer = Timer("departures").apply {
            // Timer runs its task on its own thread, so the request is moved to the UI thread and
            // skipped once the activity is finishing.
            schedule(REFRESH_INTERVAL_MS) { runOnUiThread { if (!isFinishing) requestLocation() } }
        }
    }

    private companion object {
        const val REFRESH_INTERVAL_MS = 60_000L
    }
}
