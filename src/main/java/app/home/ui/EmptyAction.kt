/*
 * A callback of the given arity that does nothing and returns Unit.
 */
package app.home.ui

import kotlin.jvm.internal.Lambda

class EmptyAction(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    companion object {
        @JvmField
        val instance = EmptyAction(0)
    }

    override fun invoke(): Any? {
        return Unit
    }
}
