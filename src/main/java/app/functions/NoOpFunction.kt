/*
 * Three-argument function object that ignores every argument and always returns Unit.
 */
package app.functions

import kotlin.jvm.internal.Lambda

internal object NoOpFunction : Lambda<Any?>(
    3
), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        return Unit
    }
}
