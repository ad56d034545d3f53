/*
 * Accepts any value when the container has no validator, and otherwise asks the validator.
 */
package app.restore

import ec.Callback
import kotlin.jvm.internal.Lambda

class ValuePredicate(@JvmField val owner: MapContainer) : Lambda<Any?>(1), Callback {

    override fun invoke(p1: Any?): Boolean {


        return owner.validator?.accepts(p1) ?: true
    }

}
