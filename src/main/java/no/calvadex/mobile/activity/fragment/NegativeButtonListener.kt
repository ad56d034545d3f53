package no.calvadex.mobile.activity.fragment

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/**
 * A dialog's negative button (kind 2: the text input dialog): the dialog is cancelled, so its
 * onCancel reports RESULT_CANCELED to the target fragment, as a back press would.
 */
class NegativeButtonListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (target as DialogFragment).onCancel(dialog)
    }
}
