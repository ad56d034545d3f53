/*
 * Applies semantics to a composable: every kind, including the four shared instances, passes the
 * receiver to v_2.a, so the instances differ only in their kind value.
 */
package app.home.ui

import kotlin.jvm.internal.Lambda
import y1.v_2
import y1.x_2

class SemanticsMarker(
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    fun applySemantics(scope: x_2) {
        when (kind) {
            0 -> {
                v_2.a(scope)
            }
            1 -> {
                v_2.a(scope)
            }
            2 -> {
                v_2.a(scope)
            }
            else -> {
                v_2.a(scope)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        // The argument must be an x_2, or the cast throws ClassCastException.
        applySemantics(p1 as x_2)
        return unit
    }

    companion object {
        @JvmField
        val first = SemanticsMarker(0)

        @JvmField
        val second = SemanticsMarker(1)

        @JvmField
        val third = SemanticsMarker(2)

        @JvmField
        val fourth = SemanticsMarker(3)
    }
}
