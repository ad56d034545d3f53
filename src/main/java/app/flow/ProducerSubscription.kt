/*
 * Connects a flow to a subscriber that pulls items by demand. The constructor stores a producer
 * continuation in `producer`. `request` adds demand and, when demand rises from zero, takes that
 * continuation and resumes it. `runProducer` collects `upstream` through a `ProducerLambda` and
 * then reports completion or the failure to `subscriber`. `cancel` sets a flag before cancelling
 * the coroutine, so that `runProducer` can tell its own cancellation apart from a real error.
 */
package app.flow

import collectors.ProducerLambda
import app.coroutines.AbstractSubscription
import app.util2.Flow
import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import runtime.handleCoroutineException
import streams.Subscriber
import streams.Subscription

internal class ProducerSubscription(
    val upstream: Flow<Any>,
    val subscriber: Subscriber<Any>,
    context: CoroutineContext
) : AbstractSubscription(context, false, true), Subscription {
    /**
     * Set only by `cancel()`; `runProducer` stays silent about a failure only when this flag is
     * set.
     */
    @Volatile
    private var cancellationRequested = false

    // Current downstream demand
    @Volatile
    private var requested: Long = 0

    // Producer continuation, taken and resumed once demand arrives
    @Volatile
    private var producer: Any? = FlowContinuation(context, this)

    override fun cancel() {
        // The flag must be set before `cancel(null)`, so that the cancellation exception reaching
        // `runProducer` already finds it true.
        cancellationRequested = true
        cancel(null)
    }

    override fun request(n: Long) {
        // Zero and negative requests are dropped without any signal to the subscriber.
        if (n <= 0) return
        while (true) {
            val curRequested = requestedUpdater.get(this) // current requested
            var newRequested = curRequested + n
            // Clamps on overflow: curRequested = Long.MAX_VALUE - 1 and n = 5 wrap to a negative
            // sum, which becomes Long.MAX_VALUE.
            if (newRequested <= 0) newRequested = Long.MAX_VALUE // Long overflow
            // If another thread changed `requested` in between, the CAS fails and the loop retries
            // with the fresh value.
            if (requestedUpdater.compareAndSet(this, curRequested, newRequested)) {
                // demand was already positive, nothing to resume
                if (curRequested > 0) return
                // wait until a producer is available, then resume it
                while (true) {
                    // `getAndSet(null)` hands the continuation to only one caller; while the slot
                    // is empty this loop busy-waits until a continuation is stored there again.
                    @Suppress("UNCHECKED_CAST")
                    val producer = producerUpdater.getAndSet(this, null) as Continuation<Unit>?
                    if (producer != null) return producer.resume(Unit)
                }
            }
        }
    }

    suspend fun runProducer() {
        try {
            upstream.collect(ProducerLambda(this, 6))
        } catch (e: Throwable) {
            // The exception is ignored only when all three hold: `cancel()` was called, the
            // coroutine is cancelled and the exception is that same cancellation cause.
            if (cancellationRequested && isCancelled && e == cancelCause) return // ignore cancellation exception
            try {
                subscriber.onError(e)
            } catch (e2: Throwable) {
                // If `onError` itself throws, its exception is attached as suppressed to the
                // original, and the original goes to the context's exception handler.
                e.addSuppressed(e2)
                handleCoroutineException(context, e) // fallback, if error cannot be reported to the client
            }
            // Returning here keeps `onComplete` from running after an error.
            return
        }
        try {
            subscriber.onComplete()
        } catch (e: Throwable) {
            // A throwing `onComplete` is routed to the context handler, not rethrown into the
            // collector.
            handleCoroutineException(context, e)
        }
    }

    companion object {
        /**
         * Field updaters require the target fields to be volatile; both updaters bind to their
         * fields by the property name.
         */
        private val producerUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ProducerSubscription::class.java,
            Any::class.java,
            ProducerSubscription::producer.name
        )

        // Shall not exceed Long.MAX_VALUE
        private val requestedUpdater = AtomicLongFieldUpdater.newUpdater(
            ProducerSubscription::class.java,
            ProducerSubscription::requested.name
        )
    }
}
