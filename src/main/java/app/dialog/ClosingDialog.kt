package app.dialog

import android.content.DialogInterface
import device.openDateSettings

/**
 * Message dialog whose positive button opens the date settings and then dismisses the dialog.
 */
class ClosingDialog : MessageDialog() {

    override fun onPositiveClick(dialog: DialogInterface) {
        activity?.run {
            // Dismisses even when there is no activity to open the settings from.
            openDateSettings(this)
        }
        dialog.dismiss()
    }

    companion object {
        const val UNSET3 = 0
    }
}
