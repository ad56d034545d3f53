/*
 * Lets code outside kotlinx.coroutines save and switch thread-context elements, and walk a segment
 * list. Switching is a two-pass fold over a CoroutineContext. First, fold countAll starting from 0
 * gives either nothing, the single element, or a count. Next, a ThreadState is created with that
 * count, and updateState is folded over the context to install each element and record its
 * previous value. The ThreadState's size must equal the count, because an extra element would
 * write past the end of its arrays. Segments form a singly linked chain whose links change only
 * through compare-and-set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.DispatchedContinuation

// The kotlinx.coroutines pieces that InfoPageUiKt.kt's thread-context and segment code names
// without imports (private to the library, so written here with the library's behaviour).

/** The thread-context elements of a context and the values their update returned, to restore in reverse. */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    /**
     * values[k] holds what elements[k] returned when it was installed, so the two arrays line up
     * index by index.
     */
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    /**
     * Position of the next free slot. It only grows, so each ThreadState can be filled exactly
     * once.
     */
    private var i = 0

    @Suppress("UNCHECKED_CAST")
    fun append(element: ThreadContextElement<*>, value: Any?) {
        // A call after n elements have been appended throws ArrayIndexOutOfBoundsException.
        values[i] = value
        elements[i++] = element as ThreadContextElement<Any?>
    }
}

/** Counts the thread-context elements: 0 for none, the element itself for one, else their number. */
val countAll = fun(countOrElement: Any?, element: CoroutineContext.Element): Any? {
    if (element is ThreadContextElement<*>) {
        // Once the accumulator holds an element instead of a count, it counts as 1. Starting from
        // 0 over three thread-context elements, the steps are 0, then the element, then 2, then 3.
        val inCount = countOrElement as? Int ?: 1
        return if (inCount == 0) element else inCount + 1
    }
    // Elements that are not thread-context elements leave the accumulator unchanged.
    return countOrElement
}

/** The first thread-context element of a context. */
val findOne = fun(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
    // Once an element has been found, every later element is ignored, so the result is the first
    // in fold order.
    if (found != null) return found
    return element as? ThreadContextElement<*>
}

/** Installs each thread-context element and keeps its old value in the state. */
val updateState = fun(state: ThreadState, element: CoroutineContext.Element): ThreadState {
    if (element is ThreadContextElement<*>) {
        // updateThreadContext switches the current thread to the element's value and returns the
        // value it replaced. That replaced value is what is stored for the later restore.
        state.append(element, element.updateThreadContext(state.context))
    }
    return state
}

/** A node of a linked list of segments with ids, appended by compare-and-set. */
open class Segment(@JvmField val id: Long, prev: Segment?) {
    /**
     * The link is typed Any? so that a closing marker can take the place of a segment.
     */
    private val next = AtomicReference<Any?>(null)

    @Volatile
    private var removed = false

    val isRemoved: Boolean get() = removed

    /** The next segment, null at the tail, or CLOSED_MARKER once the list is closed. */
    fun getNext(): Any? = next.get()

    /**
     * Succeeds only when the current link is reference-equal to expected. A concurrent append
     * therefore makes this attempt fail, and the caller must re-read the link and retry.
     */
    fun casNext(expected: Any?, value: Any?): Boolean = next.compareAndSet(expected, value)

    open fun remove() {
        // Only sets the flag. The segment stays linked, and its neighbours' next references are
        // unchanged.
        removed = true
    }
}

/** The state handed to a dispatched resume (the library's field is _state). */
internal var DispatchedContinuation<*>.resumeState: Any?
    get() = _state
    set(value) {
        // Writes straight to the continuation's internal field, bypassing any of its own
        // bookkeeping.
        _state = value
    }

/** The library's fatal-error report of a dispatched task (1.9 takes only the exception). */
internal fun kotlinx.coroutines.DispatchedTask<*>.handleFatalException(exception: Throwable, finallyException: Throwable?) {
    handleFatalException(exception ?: finallyException ?: return)
}
