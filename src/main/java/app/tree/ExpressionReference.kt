/*
 * A one-argument function object that returns an expression's `value()`.
 */
package app.tree

import descriptors.Expression
import kotlin.jvm.internal.Lambda

object ExpressionReference : Lambda<Any?>(1), (Expression) -> Any? {
    override fun invoke(p1: Expression): Any? {
        return p1.value()
    }
}
