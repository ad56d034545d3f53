package app.restore

import ec.Action2
import kotlin.jvm.internal.Lambda

/**
 * Lagrer holderens verdi med holderens merger. Verdien må være satt.
 */
class ValueGetter(@JvmField val owner: ValueHolder<*>) : Lambda<Any?>(0), Action2 {

    override fun invoke(): Any? {
        val merger = owner.merger
        // A null value throws rather than being saved as null.
        val value = owner.value
            ?: throw IllegalArgumentException("Value should be initialized".toString())
        // The holder is passed along with the value, so apply can read holder state.
        return merger.apply.invoke(owner, value)
    }

}
