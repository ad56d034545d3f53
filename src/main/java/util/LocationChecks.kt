@file:JvmName("LocationChecks")
package util

import android.content.Context
import java.time.ZonedDateTime

/** True when the app may read the device location. */
fun hasLocationPermission(context: Context): Boolean = Location.hasLocationPermission(context)

/** True when the device's location service is switched on. */
fun isLocationEnabled(context: Context): Boolean = app.util2.isLocationEnabled(context)

/** A chosen travel time as the results list shows it (app.util2.formatDateTime). */
fun formatDateTime(context: Context, time: ZonedDateTime?): String = app.util2.formatDateTime(context, time)
