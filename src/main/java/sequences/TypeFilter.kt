/*
 * Builds predicates that test a value's class.
 */
package sequences

import map.marker.MarkerIconUpdater
import map.marker.PlaceMarkerIcon

class TypeFilter(private val type: Class<*>,
                 private val kind: Int) : (Any?) -> Any? {

    override fun invoke(it: Any?) = when (kind) {
        0 -> type.isInstance(it)
        else -> (it as MarkerIconUpdater).let {
            // Matches only a PlaceMarkerIcon whose place has exactly this class, not a subclass.
            // Because && short-circuits, the marker is removed only for a match.
            it is PlaceMarkerIcon && it.place.javaClass == type && (it.marker.remove().let { true })
        }
    }
}
