/*
 * Runs as a function whose argument is ignored. Every input comes from the constructor and is
 * cast, so owner must be a DiffListAdapter and both context and state must be Lists.
 */
package listadapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.DiffUtil

/**
 * PhoneNumberCallbacks kind 4, moved here: the diff of the adapter's
 * [context] (old list) against [state] (new list) is worked out off the main thread; the result is
 * applied on the main thread, then the newest list that came in meanwhile is diffed next.
 */
class DiffTask(val owner: Any?, val context: Any?, val state: Any?, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val controller = owner as DiffListAdapter
        val list = context as List<*>
        val list2 = state as List<*>
        // true asks DiffUtil to detect moved items, which costs more time on long lists.
        val diffResult = DiffUtil.calculateDiff(controller.createDiffCallback(list, list2), true)
        Handler(Looper.getMainLooper()).post {
            controller.applyDiff(list2, diffResult, list)
            controller.pendingLists.remove(list2)
            // After the finished list is removed, the first list still queued, if any, is
            // submitted and the queue is cleared, so any other queued lists are dropped.
            val next = controller.pendingLists.peekFirst()
            if (next != null) {
                controller.pendingLists.clear()
                controller.submitList(next as List<*>)
            }
        }
    }
}
