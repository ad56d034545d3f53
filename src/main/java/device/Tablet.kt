package device

import androidx.fragment.app.FragmentActivity
import common.isTablet

/** Whether [activity] runs on a tablet of at least [sizeInch] inches (common.isTablet). */
fun isTablet(activity: FragmentActivity, sizeInch: Double): Boolean = activity.isTablet(sizeInch)
