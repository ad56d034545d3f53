package app.functions

import ec.Callback
import kotlin.jvm.internal.r_2

/**
 * Predicate of arity one that accepts every argument.
 */
internal object AlwaysTrueFunction : r_2(1), Callback<Any?, Any?> {
    override fun invoke(messageOrCallback: Any?): Any? {
        return true
    }
}
