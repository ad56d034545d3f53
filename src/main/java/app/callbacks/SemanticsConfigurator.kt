/*
 * Configures semantics for a composable: whichever kind is used, including the shared first and
 * second instances, invoke marks the receiver as a heading and returns Unit.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

class SemanticsConfigurator(
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val scope = p1 as SemanticsPropertyReceiver
        when (kind) {
            0 -> {
                scope.heading()
            }
            else -> {
                scope.heading()
            }
        }
        return unit
    }

    companion object {
        @JvmField
        val first = SemanticsConfigurator(0)

        @JvmField
        val second = SemanticsConfigurator(1)
    }
}
