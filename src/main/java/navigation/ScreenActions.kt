/*
 * Passes a non-null activity on to device.openDateSettings, and a null one does nothing.
 */
@file:JvmName("ScreenActions")

package navigation

import androidx.fragment.app.FragmentActivity

/** The system's date settings (a wrong clock), when there is an activity. */
fun openDateSettings(activity: FragmentActivity?) {
    if (activity != null) device.openDateSettings(activity)
}
