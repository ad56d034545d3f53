/*
 * Asks the system location manager whether location is on, and answers false when the service is
 * not a LocationManager.
 */
package util

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** Whether the device's location service is switched on. */
fun Activity.isLocationEnabled(): Boolean {
    val manager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return LocationManagerCompat.isLocationEnabled(manager)
}
