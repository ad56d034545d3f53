package views

import android.view.View
import androidx.fragment.app.Fragment

/** Views of a fragment that helpers place things on. */
object FragmentViews {

    /** The view a snackbar is anchored to when the layout has no snackbar placer: the fragment's own view. */
    @JvmStatic
    fun findAnchorView(fragment: Fragment): View? = fragment.view
}
