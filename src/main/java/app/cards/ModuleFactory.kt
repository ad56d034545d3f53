/*
 * A zero-argument factory: kind 0 builds an EmptyCardController and any other kind a
 * PurchaseCardController, with one shared instance for each.
 */
package app.cards

import callbacks.Action2
import kotlin.jvm.internal.Lambda

class ModuleFactory(val kind: Int) : Lambda<Any>(0), Action2 {
    override fun invoke(): Any = when (kind) {
        0 -> EmptyCardController()
        else -> PurchaseCardController()
    }

    companion object {
        @JvmField
        val emptyFactory = ModuleFactory(0)

        @JvmField
        val defaultFactory = ModuleFactory(1)
    }
}
