package util

import android.view.inputmethod.EditorInfo

/** Keyboard actions of the app's text fields. */
object KeyUtils {
    /** Whether [actionId] is the keyboard's "done" action. */
    @JvmStatic
    fun isDoneAction(actionId: Int): Boolean = actionId == EditorInfo.IME_ACTION_DONE
}
