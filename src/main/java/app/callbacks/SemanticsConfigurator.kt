package app.callbacks

import kotlin.jvm.internal.Lambda
import y1.v_2
import y1.x_2

/**
 * Both kinds apply the same semantics call to the scope.
 */
class SemanticsConfigurator(
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val scope = p1 as x_2
        when (kind) {
            0 -> {
                v_2.a(scope)
            }
            else -> {
                v_2.a(scope)
            }
        }
        return unit
    }

    /**
     * Shared instances, so callers reuse one object per kind instead of allocating.
     */
    companion object {
        @JvmField
        val first = SemanticsConfigurator(0)

        @JvmField
        val second = SemanticsConfigurator(1)
    }
}
