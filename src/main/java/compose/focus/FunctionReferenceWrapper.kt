/*
 * Wraps a one-argument function so that equality and hashing follow the wrapped function; two
 * wrappers are equal when their delegates compare equal.
 */
package compose.focus

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionReferenceWrapper(val function: Function1<*, *>) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(that: Any?): Boolean {
        if (that !is FunctionReferenceWrapper || that !is FunctionAdapter) return false
        return function == that.getFunctionDelegate()
    }

    override fun hashCode() = function.hashCode()
}
