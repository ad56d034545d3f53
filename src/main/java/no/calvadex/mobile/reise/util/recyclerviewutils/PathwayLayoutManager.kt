/*
 * Horizontal LinearLayoutManager that applies a pending scroll position and offset once, on the
 * first layout pass that has items, and then marks both as spent with NO_POSITION. Restoring saved
 * state cancels any pending request, so the restored position is used instead.
 */
package no.calvadex.mobile.reise.util.recyclerviewutils

import android.content.Context
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PathwayLayoutManager protected constructor(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    // Position and offset applied on the next layout; NO_POSITION when nothing is pending
    var pendingScrollPosition: Int = 0
    /**
     * Both start at 0, so unless they are set earlier, the first layout with items scrolls to
     * position 0 with offset 0.
     */
    var pendingScrollOffset = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            // With a null state or zero items, the request stays pending for a later pass.
            if (state != null && state.itemCount > 0) {
                scrollToPositionWithOffset(pendingScrollPosition, pendingScrollOffset)
                // Cleared after use, so later layout passes do not jump back to this position.
                pendingScrollPosition = RecyclerView.NO_POSITION
                pendingScrollOffset = RecyclerView.NO_POSITION
            }
        }

        // Called last, so this pass lays out from the scroll request made just above.
        super.onLayoutChildren(recycler, state)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Cleared before super, so a leftover request cannot override the restored position on the
        // next layout.
        pendingScrollPosition = RecyclerView.NO_POSITION
        pendingScrollOffset = RecyclerView.NO_POSITION
        super.onRestoreInstanceState(state)
    }
}
