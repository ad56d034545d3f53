package no.calvadex.mobile.activity.fragment

import android.content.DialogInterface

/**
 * Click listener of a dialog's closing button ("close" in the QR-code dialog, kind 4; "cancel" in
 * the email dialog, kind 1): the button closes its dialog. [target] is the dialog fragment that
 * made the button, where one is given.
 */
class DialogButtonListener(private val target: Any?, private val kind: Int) : DialogInterface.OnClickListener {
    constructor(kind: Int) : this(null, kind)

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
