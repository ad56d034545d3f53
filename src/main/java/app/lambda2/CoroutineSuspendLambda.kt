/*
 * Base for suspend lambdas whose arity comes from the constructor; when there is no completion,
 * `toString` renders the lambda form instead of the continuation's text.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.lambda2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class CoroutineSuspendLambda(arity: Int, completion: Continuation<Any?>?) : ContinuationImpl(completion), FunctionBase<Any?> {
    final override val arity: Int = arity

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
