/*
 * A missing location service counts as unavailable. Otherwise, either the system location switch
 * being off or a failed permission check makes the result true.
 */
package app.util

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** True when the phone's location is off or the app may not read it. */
fun Context.isLocationUnavailable(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return true
    return !LocationManagerCompat.isLocationEnabled(manager) || !util.Location.hasLocationPermission(this)
}
