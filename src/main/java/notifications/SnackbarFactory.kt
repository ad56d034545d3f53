/*
 * Forwards snackbar creation to the shared view helper; the result may be null.
 */
package notifications

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** app.ui.feedback.ViewHelper.makeSnackbar under the name the ticket screen calls. */
object SnackbarFactory {
    @JvmStatic
    fun make(text: CharSequence, fragment: Fragment, duration: Int): Snackbar? =
        app.ui.feedback.ViewHelper.makeSnackbar(text, fragment, duration)
}
