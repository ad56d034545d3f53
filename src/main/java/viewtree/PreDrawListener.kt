/*
 * A one-shot pre-draw hook: on the view's next pre-draw it unregisters itself and starts the
 * fragment's postponed enter transition, returning true so that frame is drawn.
 */
package viewtree

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment

/**
 * Kind 1: starts the fragment's postponed enter transition on the first frame, then removes
 * itself from the view's tree observer.
 */
class PreDrawListener(
    private val kind: Int,
    private val view: View,
    private val fragment: Fragment,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        fragment.startPostponedEnterTransition()
        return true
    }
}
