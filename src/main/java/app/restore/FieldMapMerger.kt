/*
 * A two-argument lambda whose behaviour is fixed by kind. Kind 0 merges flagged entries into a
 * copy of a MapContainer's map. Any other kind returns the second argument unchanged.
 */
package app.restore

import ec.ComposableLambda
import kotlin.jvm.internal.Lambda
import sb.CollectionUtils

class FieldMapMerger(@JvmField val kind: Int) : Lambda<Any?>(2), ComposableLambda {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> MERGER(p1, p2)
            else -> IDENTITY(p1, p2)
        }
    }

    private fun MERGER(p2: Any?, p3: Any?): Any? {
        val holder = p2 as ValueHolder<*>
        val container = p3 as MapContainer
        // Work on a copy so that container.map is never modified.
        val copy = CollectionUtils.copyMap(container.map)
        val entries = container.entries
        val it = entries.values.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (entry.flag) {
                val map = entry.getter.toMap()
                val key = entry.key
                // An empty map removes the key, even when the original map had a value for it. For
                // example, flag true, key "a" and an empty getter map drop "a".
                if (map.isEmpty()) copy.remove(key) else copy[key] = map
            }
        }
        // If every key ends up removed, the result is null instead of an empty map.
        return if (copy.isEmpty()) null else copy
    }


    private fun IDENTITY(p2: Any?, p3: Any?): Any? {
        val holder = p2 as ValueHolder<*>
        return p3
    }



    companion object {
        @JvmField
        val MERGER: FieldMapMerger = FieldMapMerger(0)
        @JvmField
        val IDENTITY: FieldMapMerger = FieldMapMerger(1)
    }

}
