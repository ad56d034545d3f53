/*
 * Gets a list from the delegate and rejects it on the first non-null item that the holder's
 * validator refuses. An accepted non-empty list is returned as an ArrayList copy.
 */
package app.restore

import ec.ComposableLambda
import kotlin.jvm.internal.Lambda

/**
 * Validerer hvert element i lista mot holderens [ItemValidator] før lista lagres.
 */
class ValidatedListSaver(@JvmField val delegate: ComposableLambda) : Lambda<Any?>(2), ComposableLambda {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val holder = p1 as ValueHolder<*>
        // If the delegate returns something other than a List, a ClassCastException is thrown.
        val list = delegate.invoke(holder, p2) as List<*>
        for (item in list) {
            // Null items, and any item when the holder has no validator, are skipped.
            if (item != null && holder.validator != null && !holder.validator!!.accepts(item)) {
                throw IllegalArgumentException("item can't be saved".toString())
            }
        }
        // An empty list is saved as null.
        return if (list.isNotEmpty()) ArrayList(list) else null
    }

}
