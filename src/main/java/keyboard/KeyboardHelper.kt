/*
 * Focuses a view, then asks the input method to show its keyboard.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for a text field. */
object KeyboardHelper {
    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        // showSoftInput acts on the focused view, so focus comes first; SHOW_IMPLICIT only asks,
        // and the system may decline.
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
