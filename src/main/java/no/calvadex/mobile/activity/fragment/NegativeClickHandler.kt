/*
 * Its onClick does nothing for every kind, so a click does no more than the dialog's own handling.
 */
package no.calvadex.mobile.activity.fragment

import android.content.DialogInterface

/** A dialog's negative button by kind; kind 2 (the add-payment sheet's Play-store dialog) only closes the dialog. */
class NegativeClickHandler(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = Unit
}
