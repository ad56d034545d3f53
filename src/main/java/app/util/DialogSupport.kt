package app.util

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import common.isTablet as isTabletOf
import common.putBooleanPref as putBoolean

// The password dialog's helpers under the names it imports (common's, see InfoPageUiKt).

/** Whether this activity runs on a tablet of at least [sizeInch] inches. */
fun FragmentActivity.isTablet(sizeInch: Double): Boolean = isTabletOf(sizeInch)

/** Stores [value] under [key]. */
fun SharedPreferences.putBooleanPref(key: String, value: Boolean) = putBoolean(key, value)
