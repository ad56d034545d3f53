/*
 * Starts the system date settings for a result and reports a failed start with a toast instead of
 * crashing.
 */
package device

import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import no.fylkestrafikk.tromsbillett.R

/**
 * Opens the system date and time settings from [activity] (request code 2002, as
 * common.openDateSettings); when no activity can show them, a toast says so instead.
 */
fun openDateSettings(activity: FragmentActivity) {
    try {
        activity.startActivityForResult(Intent(Settings.ACTION_DATE_SETTINGS), 2002)
    } catch (e: Exception) {
        // Any exception from the start shows this toast, not only a missing settings screen.
        Toast.makeText(activity, R.string.exception_display_settings_failed, Toast.LENGTH_LONG).show()
    }
}
