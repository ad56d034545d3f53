package notifications

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** Snackbars on a fragment's view (null once the view is gone). */
object SnackbarFactory {
    @JvmStatic
    fun make(text: CharSequence, fragment: Fragment, duration: Int): Snackbar? =
        fragment.view?.let { Snackbar.make(it, text, duration) }
}
