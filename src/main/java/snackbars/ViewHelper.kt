package snackbars

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Snackbars of the screens: made on the fragment's view, shown through its snackbar holder. */
object ViewHelper {

    /** A snackbar with [text] on [fragment]'s view for [duration] ms; null when it has no view. */
    @JvmStatic
    fun createSnackbar(text: CharSequence, fragment: Fragment, duration: Int): Snackbar? {
        val view = fragment.view ?: return null
        return Snackbar.make(view, text, duration)
    }
}
