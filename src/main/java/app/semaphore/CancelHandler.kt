/*
 * Callback invoked with a Throwable that releases the owner with the waiter's cause. For any kind
 * other than 0, it first stores that cause in the owner through the shared updater.
 */
package app.semaphore

import functions.Callback
import kotlin.jvm.internal.Lambda
import runtime.Unit

class CancelHandler internal constructor(private val owner: MyPlaceViewHolder, private val waiter: SemaphoreWaiter, private val kind: Int) :
    Lambda<Any>(1), Callback {

    override fun invoke(o: Any): Any {
        val throwable: Throwable = o as Throwable
        when (kind) {
            0 -> owner.release(waiter.cause)
            else -> {
                MyPlaceViewHolder.updater.set(owner, waiter.cause)
                owner.release(waiter.cause)
            }
        }

        // Returns Unit, so the result carries no value.
        return Unit
    }
}
