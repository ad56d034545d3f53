/*
 * Updates modifier locals when run: mode 0 has the target refresh its own locals, and any other
 * mode has the target's modifier node, cast to a consumer, consume locals from the target.
 */
package app.layout

import kotlin.jvm.internal.Lambda
import modifier.ModifierLocalConsumer

class ModifierLocalUpdater(
    @JvmField val target: ElementNode,
    @JvmField val mode: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                if (mode == 0) target.refreshLocals() else (target.modifierNode as ModifierLocalConsumer).consumeLocals(target)
            }
            else -> {
                if (mode == 0) target.refreshLocals() else (target.modifierNode as ModifierLocalConsumer).consumeLocals(target)
            }
        }
    }
}
