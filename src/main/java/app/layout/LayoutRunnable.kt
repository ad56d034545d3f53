/*
 * Steps a hit pass through modifier nodes as a deferred callback: each run finds the next node of
 * the kind the tagged state selects, then chains onward through the layout callback or returns
 * control to the owner.
 */
package app.layout

import kotlin.jvm.internal.Lambda
import state.TaggedState
import ui.ModifierNode

/** Continues a hit pass from the next modifier node of the kind that [state] selects. */
class LayoutRunnable(
    @JvmField val owner: LayoutNode,
    @JvmField val modifier: ModifierNode,
    @JvmField val state: LayoutState,
    @JvmField val timestamp: Long,
    @JvmField val callback: LayoutCallback,
    @JvmField val isFirst: Boolean,
    @JvmField val animate: Boolean,
    @JvmField val fraction: Float,
    @JvmField val mode: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // State kind 0 searches for nodes of kind 16; any other kind searches for kind 8.
                val size = NodeSearch.nextOfKind(modifier, if ((state as TaggedState).kind == 0) 16 else 8)
                if (size == null) {
                    owner.continueHit(state, timestamp, callback, isFirst, animate)
                } else {
                    // A new mode 0 runnable carries every field forward, so the callback can
                    // resume the walk from the found node.
                    callback.dispatchChild(size, fraction, animate, LayoutRunnable(owner, size, state, timestamp, callback, isFirst, animate, fraction, 0))
                }
            }
            else -> {
                // Here the next node, null or not, goes straight to the owner's near-hit path.
                val size = NodeSearch.nextOfKind(modifier, if ((state as TaggedState).kind == 0) 16 else 8)
                owner.continueHitNear(size, state, timestamp, callback, isFirst, animate, fraction)
            }
        }

    }
}
