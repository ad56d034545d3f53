/*
 * Cancellation handler that passes a computed cause to its job. Non-reusable jobs are cancelled
 * and detached at once. Reusable ones first go through a lock-free exchange on the dispatched
 * continuation's state.
 */
package app.coroutines

import common.DispatchedContinuation
import common.REUSABLE_CLAIMED_MARKER

class CancelResumeHandler(val job: FavoriteLinesCallback) : ContinuationHandler() {
   override fun invoke(cause: Throwable) {
      cancel(cause)
   }

   override fun cancel(cause: Throwable?) {
      val parent = parentJob()
      val job = this.job
      val reason = job.cancellationCause(parent)
      if (!job.isReusable()) {
         job.cancel(reason)
         if (!job.isReusable()) {
            job.detachChild()
         }
         return
      }

      val delegate = job.delegate

      val continuation = delegate as DispatchedContinuation<*>
      // Hand the cause to a claimed reusable continuation, or release its claim and cancel now.
      while (true) {
         val updater = DispatchedContinuation.updater
         val it = updater.get(continuation)
         val marker = REUSABLE_CLAIMED_MARKER
         if (it === marker) {
            if (updater.compareAndSet(continuation, marker, reason)) {
               return
            }
         } else {
            // A Throwable already stored means a cause was recorded earlier, so this call keeps it
            // and returns.
            if (it is Throwable) {
               return
            }

            // A failed compare-and-set means the state changed under us, so the loop reads it
            // again.
            if (updater.compareAndSet(continuation, it, null)) {
               break
            }
         }
      }
      job.cancel(reason)
      if (!job.isReusable()) {
         job.detachChild()
      }
   }
}
