package app.ticket

import android.view.KeyEvent
import android.widget.TextView

/**
 * FormattedTextInput's keyboard-action listener (EditorActionHandler's kind 4; that hub stays
 * listed). The hub hands the Go key to the screen's listener class (ControllerCallback, listed);
 * the screens here set a plain InputActionListener, so the key is left to the keyboard (not
 * consumed) and the screen's button submits.
 */
class FormattedInputEditorAction(val target: Any, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = false
}
