package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import util.KeyUtils

/**
 * The password dialog's keyboard "done" (EditorActionHandler kind 2, moved here from that listed
 * hub; PasswordDialogFragment imports it under the hub's name).
 */
class PasswordDoneAction(val target: Any, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
      // Done only submits while the dialog's positive button is enabled, so the keyboard cannot
      // get round the button's rule.
        val dialogFragment = target as PasswordDialogFragment
        return if (KeyUtils.isDoneAction(actionId)
          && (dialogFragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled) {
          dialogFragment.submitPassword()
          true
        } else
          false
    }
}
