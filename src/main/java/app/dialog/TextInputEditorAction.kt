package app.dialog

import android.view.KeyEvent
import android.widget.TextView
import util.KeyUtils

/**
 * The done key of the text input dialog (kind 3 of the R8-merged
 * no.calvadex.mobile.activity.fragment.EditorActionHandler, moved here with its case body).
 */
class TextInputEditorAction(
  val target: Any,
  val kind: Int
) : TextView.OnEditorActionListener {
  override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (kind) {
      3 -> {
        val dialog = target as TextInputDialogFragment
        if (KeyUtils.isDoneAction(actionId)) {
          dialog.submitInput()
          true
        } else
          false
      }
    else -> false
  }
}
