/*
 * Zero-argument factory chosen by kind. Kind 0 makes a new MapContainer over an empty,
 * insertion-ordered LinkedHashMap on each call. Any other kind returns null.
 */
package app.restore

import ec.Action2
import kotlin.jvm.internal.Lambda

class MapFactory(@JvmField val kind: Int) : Lambda<Any?>(0), Action2 {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> MAP_FACTORY()
            else -> NULL_FACTORY()
        }
    }

    private fun MAP_FACTORY(): Any {
        return MapContainer(LinkedHashMap<String, Any?>())
    }


    private fun NULL_FACTORY(): Any? {
        return null
    }



    companion object {
        @JvmField
        val MAP_FACTORY = MapFactory(0)
        @JvmField
        val NULL_FACTORY = MapFactory(1)
    }




}
