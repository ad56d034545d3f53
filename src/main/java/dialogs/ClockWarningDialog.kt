/*
 * The positive click opens the system date settings before the base dialog's usual handling.
 */
package dialogs

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * Tells the user that the phone's clock is wrong, so the ticket can't be shown; the positive button
 * opens the date and time settings. The ticket screen closes on any result.
 */
class ClockWarningDialog : BaseDialogFragment() {
    override fun onPositiveClick(dialog: DialogInterface) {
        // With no attached activity the settings are skipped, but the base handling below still
        // runs.
        activity?.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        super.onPositiveClick(dialog)
    }
}
