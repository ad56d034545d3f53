/*
 * Wraps a coroutine Job as the ticket service's pending operation, so activity checks and
 * completion callbacks go straight to that job.
 */
package jobs

import kotlinx.coroutines.Job

/** A ticket operation the ticket service still waits for (it runs one at a time). */
interface PendingTask {
    fun isActive(): Boolean
}

/** A ticket operation running as a coroutine ([job]), as TaskLauncher starts it. */
class RunningTask(@JvmField val job: Job) : PendingTask {
    override fun isActive(): Boolean = job.isActive

    /** Runs [handler] once the operation has ended (replied, failed or was cancelled). */
    fun invokeOnCompletion(handler: (Throwable?) -> Unit) {
        // If the job has already ended, kotlinx runs the handler at once; it receives null after a
        // normal completion.
        job.invokeOnCompletion(handler)
    }
}
