/*
 * A function reference whose `invoke` casts its bound receiver to `ProducerSubscription` and
 * starts `runProducer` on the given continuation without interception, returning either the result
 * or the suspension marker.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SubscriberFunctionReference(
    arity: Int, owner: Any?, kClass: Class<*>?, name: String?, signature: String?, flags: Int
) : FunctionReferenceImpl(arity, owner, kClass, name, signature, flags), (Continuation<Unit>) -> Any? {
    // Runs the producer of the bound subscription with the given continuation
    override fun invoke(continuation: Continuation<Unit>): Any? {
        return (receiver as ProducerSubscription)::runProducer.startCoroutineUninterceptedOrReturn(continuation)
    }
}
