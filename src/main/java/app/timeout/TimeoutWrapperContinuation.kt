/*
 * Builds a TimeoutState from this scope, the deadline, driver, block and the shared job holder,
 * then runs block with it and returns its result.
 */
package app.timeout

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun <T> CoroutineScope.timeoutWrapper(
    block: suspend (TimeoutState) -> T,
    deadline: Deadline,
    driver: CoroutineScope,
    job: AtomicReference<Job?>
): T {
    return block(TimeoutState(this, deadline, driver, block, job))
}
