package app.util2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Whether the text holds anything but blanks. */
val CharSequence?.hasNonBlankText: Boolean
    get() = !isNullOrBlank()

/** Hides the soft keyboard this view's window shows. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}
