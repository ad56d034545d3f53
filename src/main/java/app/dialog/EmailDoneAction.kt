package app.dialog

import android.view.KeyEvent
import android.widget.TextView
import util.KeyUtils

/**
 * The email dialog's keyboard "done": it submits the address like the positive button
 * (EditorActionHandler kind 1, moved here from that listed hub).
 */
class EmailDoneAction(val target: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val dialog = target as EmailInputDialog
        return if (KeyUtils.isDoneAction(actionId)) {
          dialog.submit()
          true
        } else
          false
    }
}
