package app.ui.feedback

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

/**
 * ViewHelper.enableLayoutTransitions on its own, for views that need only it (ViewHelper is a
 * merged class that also holds Compose and GraphQL pieces).
 */
object LayoutTransitions {

    /** Turns on the CHANGING transition of [view]'s layout transition if it is a ViewGroup. */
    @JvmStatic
    fun enableLayoutTransitions(view: View?) {
        if (view !is ViewGroup) return
        view.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }
}
