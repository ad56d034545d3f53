/*
 * Two-argument function reference declared as createSegment on ActionPanel. invoke builds a new
 * ContinuationListener from an index and the previous listener, passing 0 as the third value.
 */
package app.semaphore

import functions.ComposableLambda
import kotlin.jvm.internal.FunctionReferenceImpl

internal object CreateSegmentRef : FunctionReferenceImpl(2, ActionPanel::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1), ComposableLambda {
    override fun invoke(o: Any?, o2: Any?): Any {
        // The index may arrive boxed as any Number and is widened to Long; for example, an Int 5
        // becomes 5L.
        val l: Long = (o as Number).toLong()
        val previous: ContinuationListener = o2 as ContinuationListener
        val segmentSize: Int = ActionPanel.segmentSize
        return ContinuationListener(l, previous, 0)
    }
}
