/*
 * Provides an open MessageDialog subclass for ticket-screen dialogs, with a helper that turns
 * dialog texts into the argument bundle the dialog reads.
 */
package dialogs

import android.os.Bundle
import app.dialog.DialogText
import app.dialog.MessageDialog

/** A message dialog of the ticket screen (title, message, buttons from its DialogData arguments). */
open class BaseDialogFragment : MessageDialog() {
    companion object {
        /** The arguments a dialog reads its texts from. */
        @JvmStatic
        fun argumentsOf(data: DialogText): Bundle = MessageDialog.createArguments(data)
    }
}
