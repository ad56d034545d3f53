package util

import android.app.Activity
import android.content.Context
import no.calvadex.mobile.activity.fragment.openApplicationDetailsSettings

/** Location and network checks of the city bike screen. */
object LocationUtils {
    /** True when the device's location service is switched on. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean = app.util2.isLocationEnabled(context)

    /** True when the device has a network connection. */
    @JvmStatic
    fun isOnline(context: Context): Boolean = no.calvadex.mobile.service.ticket.isOnline(context)

    /** Opens this app's page in the system settings, where a refused permission can be granted. */
    @JvmStatic
    fun openAppSettings(activity: Activity) = openApplicationDetailsSettings(activity, activity.packageName)
}
