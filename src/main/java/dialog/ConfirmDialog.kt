/*
 * Holds one constant, copied from MessageDialog.UNSET when the object is first used.
 */
package dialog

import app.dialog.MessageDialog

/**
 * The confirm dialog: a MessageDialog with a positive and a negative button, made by
 * actions.DialogFactory.createConfirmDialog; [value] is the dialog kind its callers read first.
 */
object ConfirmDialog {
    @JvmField
    val value: Int = MessageDialog.UNSET
}
