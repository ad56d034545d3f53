package no.calvadex.mobile.reise.departures

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Kind 9 of the DispatchLambda hub (app/callbacks), moved here: the departures screen's location
 * fix (or none) sets up its refresh timer.
 */
class DeparturesLocationListener(val target: Any?) : OnSuccessListener<Location?> {
    override fun onSuccess(p1: Location?) {
            // Without a location the timer is set up with no coordinates.
            val location = p1 as Location?
            if (location != null) (target as DeparturesActivity).setUpTimer(LatLng(location.latitude, location.longitude)) else (target as DeparturesActivity).setUpTimer()
    }
}
