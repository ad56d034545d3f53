/*
 * Searches forward from target one step per invocation, looking for the node kind that the
 * context's mode selects. When it finds one, it enqueues a new instance for that node with the
 * same arguments; when none remains, it calls owner.processTarget with the original arguments.
 */
package app.layout

import http.ModeHolder
import modifier.Modifier2

class DeferredMeasure(
    val owner: Coordinator,
    val target: Modifier2,
    val context: LayoutState,
    val offset: Long,
    val callback: LayoutCallback,
    val isRemeasure: Boolean,
    val isForced: Boolean
) : kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The context's mode selects which node kind is searched for next.
        val kind = when ((context as ModeHolder).mode) {
            0 -> 16
            else -> 8
        }
        val next = NodeUtils.findNext(target, kind)
        if (next == null) {
            owner.processTarget(context, offset, callback, isRemeasure, isForced)
        } else {
            callback.enqueue(next, -1.0f, isForced, DeferredMeasure(owner, next, context, offset, callback, isRemeasure, isForced))
        }
    }
}
