/*
 * Semantics block that assigns its stored Boolean to SemanticsKeys.isTransparent on whichever
 * scope it receives.
 */
package compose.lambda

import kotlin.jvm.internal.Lambda

import semantics.SemanticsKeys
import semantics.SemanticsScope

internal class SetFlagLambda(val value: Boolean) :
    Function1<SemanticsScope, Unit>,
    Lambda<Unit>(1) {
    override fun invoke(scope: SemanticsScope) {
        SemanticsKeys.isTransparent.assign(scope, value)
    }
}
