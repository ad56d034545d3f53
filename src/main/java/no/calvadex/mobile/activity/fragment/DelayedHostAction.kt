/*
 * A deferred task that makes accessibility services reread the host window's content.
 */
package no.calvadex.mobile.activity.fragment

import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.FragmentActivity

/**
 * Run just after a list's contextual action bar has been laid out (kind 0: expired purchases,
 * 1: tickets): tells accessibility services that the window's content changed, so the bar is read.
 */
class DelayedHostAction(private val activity: FragmentActivity, private val kind: Int) : Runnable {
    override fun run() {
        // A finishing activity is skipped, since the task may run after the user has left the
        // screen.
        if (activity.isFinishing) return
        // The event is sent from the decor view, so it covers the whole window rather than a
        // single list.
        activity.window.decorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
}
