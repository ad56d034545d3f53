package app.time

import android.view.inputmethod.EditorInfo

/** Keyboard helpers of the password screens. */
object DateTimeFormatUtils {
    /** Whether an editor action id is the keyboard's enter/done/go key. */
    @JvmStatic
    fun isEnterKey(actionId: Int): Boolean =
        actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_NULL
}
