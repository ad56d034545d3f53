package app.timeout

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * Runs [block] in a child coroutine scope with a [TimeoutState] built on [deadline].
 * After the block has completed, the job stored in the state, if any, is cancelled.
 */
suspend fun <T> CoroutineScope.executeWithTimeout(block: suspend (TimeoutState) -> T, deadline: Deadline): T {
    // Holds a job the block may store through its TimeoutState. Null means there is nothing to
    // cancel.
    val disposable = AtomicReference<Job?>(null)
    val result = coroutineScope {
        // The outer receiver is passed as driver, so a timeout cancels the caller's scope.
        timeoutWrapper(block, deadline, this@executeWithTimeout, disposable)
    }
    disposable.get()?.cancel(null)
    return result
}
