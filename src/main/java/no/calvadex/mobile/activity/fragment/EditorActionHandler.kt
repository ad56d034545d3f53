/*
 * Routes a TextView's editor action to one of several screens, chosen by the kind given at
 * construction; target is cast to the type that kind expects. Returning true marks the action as
 * consumed, and false leaves it to default handling.
 */
package no.calvadex.mobile.activity.fragment

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dialog.EmailInputDialog
import app.dialog.PasswordDialogFragment
import app.dialog.TextInputDialogFragment
// SET ASIDE #1
import util.KeyUtils

class EditorActionHandler(
  val target: Any,
  val kind: Int
) : TextView.OnEditorActionListener {
  /**
   * If kind and target do not match, the cast throws ClassCastException. Kind 0 leaves the whole
   * decision to NewPasswordFragment.
   */
  override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (kind) {
      0 -> NewPasswordFragment.onEditorAction(target as NewPasswordFragment, view, actionId, event)
      1 -> {
        val dialog = target as EmailInputDialog
        if (KeyUtils.isDoneAction(actionId)) {
          dialog.submit()
          true
        } else
          false
      }
      2 -> {
        val dialogFragment = target as PasswordDialogFragment
        // Done submits only while the dialog's positive button is enabled, so the keyboard cannot
        // get around the button's state. The dialog must be an AlertDialog at this point.
        if (KeyUtils.isDoneAction(actionId)
          && (dialogFragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled) {
          dialogFragment.submitPassword()
          true
        } else
          false
      }
      3 -> {
        val dialog = target as TextInputDialogFragment
        if (KeyUtils.isDoneAction(actionId)) {
          dialog.submitInput()
          true
        } else
          false
      }
    // SET ASIDE #2: the input's Done (kind 4); until it is back, the key is left to the keyboard.
    else -> false
  }
}
