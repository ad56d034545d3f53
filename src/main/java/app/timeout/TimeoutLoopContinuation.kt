/*
 * Waits until the deadline stored in state has passed, then cancels driver with a
 * TimeoutCancellationException tagged with the hash code of block.
 */
package app.timeout

import androidx.glance.session.TimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun onTimeout(
    state: TimeoutState,
    deadline: Deadline,
    driver: CoroutineScope,
    block: suspend (TimeoutState) -> Any?
) {
    // Keeps waiting while the stored deadline lies in the future.
    while (state.deadline.get()!! > deadline.currentTimeMillis()) {
        // The condition is re-checked after each delay, so moving the stored deadline later
        // extends the wait. The !! throws if no deadline is stored.
        delay(state.remainingTime())
    }

    val cancellationException = TimeoutCancellationException("Timed out of executing block.", block.hashCode())
    driver.cancel(cancellationException)
}
