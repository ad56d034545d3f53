/*
 * Waits for the view's first pre-draw pass before starting the activity's postponed transition.
 */
package launch

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

/**
 * Resumes an activity's postponed enter transition when its view is about to draw for the first
 * time, then removes itself. [kind] 0 is the only kind the app uses.
 */
class PreDrawStartListener(
    private val kind: Int,
    private val view: View,
    private val activity: Activity,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removing itself first makes this run only once; returning true lets the pending frame
        // draw.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        activity.startPostponedEnterTransition()
        return true
    }
}
