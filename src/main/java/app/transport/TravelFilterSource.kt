/*
 * Supplies the two lazily built values for TravelFilterFragment. Mode 0 finds the
 * FilterDismissListener by checking the context, then the activity's first listener fragment, then
 * the fragment at fragment_container_view_tag, and throws ClassCastException when none match. Any
 * other mode maps seven TransportationType values to the fragment's toggles.
 */
package app.transport

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.model.entur.TransportationType

class TravelFilterSource(
    val owner: TravelFilterFragment,
    val mode: Int
) : () -> Any {
    /**
     * The map branch reads owner.binding, so it must run only after the fragment's view exists.
     */
    override operator fun invoke(): Any = when (mode) {
        0 -> {
            owner.context as? FilterDismissListener
                ?: owner.activity?.supportFragmentManager?.fragments?.firstOrNull { it is FilterDismissListener } as? FilterDismissListener
                ?: owner.parentFragmentManager.findFragmentById(R.id.fragment_container_view_tag) as? FilterDismissListener
                ?: throw ClassCastException("${owner.context} or ${owner.targetFragment} or ${owner.parentFragmentManager.findFragmentById(R.id.fragment_container_view_tag)} must implement ${FilterDismissListener::class.java.simpleName}")
        }

        else -> mapOf(
            TransportationType.BUS to owner.binding.toggleBus,
            TransportationType.TRAM to owner.binding.toggleTram,
            TransportationType.METRO to owner.binding.toggleMetro,
            TransportationType.BOAT to owner.binding.toggleBoat,
            TransportationType.TRAIN to owner.binding.toggleTrain,
            TransportationType.AIRPORT_TRAIN to owner.binding.toggleAirporttrain,
            TransportationType.AIRPORT_BUS to owner.binding.toggleAirportbus
        )
    }
}
