/*
 * One-argument mapper chosen by kind. Kind 0 wraps a Map in a new MapContainer. Any other kind
 * returns the argument unchanged.
 */
package app.restore

import ec.Callback
import kotlin.jvm.internal.Lambda

class MapWrapper(@JvmField val kind: Int)
    : Lambda<Any?>(1), Callback {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> MAP_WRAPPER(p1)
            else -> IDENTITY2(p1)
        }
    }

    private fun MAP_WRAPPER(p2: Any?): Any? {
        // At runtime this cast checks only that the value is a Map, not the types of its keys.
        val map = p2 as Map<String, *>
        return MapContainer(map)
    }


    private fun IDENTITY2(p2: Any?): Any? {
        val map = p2 as Any?
        return map
    }



    companion object {
        @JvmField
        val MAP_WRAPPER: MapWrapper = MapWrapper(0)

        @JvmField
        val IDENTITY: MapWrapper = MapWrapper(1)
    }

}
