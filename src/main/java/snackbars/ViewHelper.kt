package snackbars

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/** app.ui.feedback.ViewHelper.makeSnackbar under the name the realtime views call. */
object ViewHelper {

    @JvmStatic
    fun createSnackbar(text: CharSequence, fragment: Fragment, duration: Int): Snackbar? =
        app.ui.feedback.ViewHelper.makeSnackbar(text, fragment, duration)
}
