/*
 * Queues the redraw on the view's message queue instead of running it at once.
 */
package ui

import android.view.View

/** Runs [redraw] (a ticket screen's redraw with a loaded ticket) from this content view's queue, after the current pass. */
fun View.loadingCAB(redraw: () -> Unit) {
    post(redraw)
}
