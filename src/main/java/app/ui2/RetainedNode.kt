/*
 * Counts how many holders have acquired a node. The first acquire registers the node in the
 * owner's items and acquires the node currently held in child. The final release undoes both.
 * Calls must be paired, because refCount is never allowed below zero.
 */
package app.ui2

import runtime.MutableIntState
import runtime.MutableState
import runtime.SnapshotIntState
import runtime.SnapshotMutableState
import runtime.SnapshotPolicy
import app.coroutines.ApolloQueries

// Reference-counted entry that keeps its parent acquired while it is held.
class RetainedNode(val key: Any?, val owner: CreationExtrasLambda) {
    val anchorIndex: SnapshotIntState = ApolloQueries.createIntState(-1)
    val refCount: SnapshotIntState = ApolloQueries.createIntState(0)
    val parent: SnapshotMutableState = kotlin.jvm.internal.p_2.p(null, SnapshotPolicy.structural)
    val child: SnapshotMutableState = kotlin.jvm.internal.p_2.p(null, SnapshotPolicy.structural)

    fun acquire(): RetainedNode {
        val count: MutableIntState = refCount
        if (count.intValue == 0) {
            owner.items.add(this)
            val linked = child.value as RetainedNode?
            if (linked != null) linked.acquire()
            // Stores the node that was acquired, so that release frees that same node even if
            // child has changed since.
            parent.value = linked
        }
        count.intValue = count.intValue + 1
        return this
    }

    fun release() {
        val count: MutableIntState = refCount
        // Calling release while refCount is already zero throws IllegalStateException.
        check(count.intValue > 0) { "Release should only be called once" }
        count.intValue = count.intValue - 1
        if (count.intValue == 0) {
            owner.items.remove(this)
            val retainedNode: MutableState = parent
            val linked = retainedNode.value as RetainedNode?
            if (linked != null) linked.release()
            retainedNode.value = null
        }
    }
}
