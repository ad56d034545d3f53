package app.functions

import ec.ComposableFunction3
import kotlin.jvm.internal.r_2

internal object NoOpFunction : r_2(
    3
), ComposableFunction3<Any?, Any?, Any?, Any?> {
    /**
     * Three-argument callback that ignores its inputs and returns Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return Unit
    }
}
