package no.calvadex.mobile.reise.search

import android.transition.Transition
import keyboard.KeyboardHelper

/**
 * Listens to the search screen's shared-element enter transition: once it has run, the keyboard is
 * shown for the search field (once), when the screen was opened from the travel planner.
 */
class EnterTransitionListener(private val fragment: SearchFragment) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        if (fragment.fromTravelPlannerFragment && !fragment.hasShownKeyboard) {
            fragment.hasShownKeyboard = true
            KeyboardHelper.showKeyboard(fragment.context, fragment.binding.searchInput)
        }
    }

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
