/*
 * A shared semantics block that writes Unit under SemanticsKeys.removeStyle; the scope passed in
 * must be a SemanticsConfig, or the cast throws.
 */
package compose.lambda

import kotlin.jvm.internal.Lambda

import semantics.SemanticsConfig
import semantics.SemanticsKeys
import semantics.SemanticsScope

internal class ApplyStyleLambda(arity: Int) :
    Function1<SemanticsScope, Unit>,
    Lambda<Unit>(arity) {
    override fun invoke(scope: SemanticsScope) {
        (scope as SemanticsConfig).set(SemanticsKeys.removeStyle, Unit)
    }

    companion object {
        @JvmField
        val instance = ApplyStyleLambda(1)
    }
}
