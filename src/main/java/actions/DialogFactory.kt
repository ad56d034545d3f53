package actions

import app.dialog.DialogText
import app.dialog.MessageDialog

/** Makes the app's dialogs from their texts. */
object DialogFactory {
    /** A confirm dialog showing [text] (title, message, positive and negative button). */
    @JvmStatic
    fun createConfirmDialog(text: DialogText): MessageDialog =
        MessageDialog().apply { arguments = MessageDialog.createArguments(text) }
}
