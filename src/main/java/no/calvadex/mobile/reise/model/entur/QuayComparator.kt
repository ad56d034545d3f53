/*
 * Provides two orderings for stop data. The quay comparator sorts numerically by public code and
 * breaks ties on text. The sort key puts the supported transport modes first.
 */
package no.calvadex.mobile.reise.model.entur

import no.calvadex.mobile.reise.graphql.type.TransportMode
import transit.SituationIconDefaults

/**
 * Orders the quays of a stop place by public code ("1" before "2" before "10"; codes without a
 * number after those with one), then by name and quay id.
 */
class QuayComparator : Comparator<Quay> {
    /**
     * Example: codes "10" and "2" map to 10 and 2, so "2" comes first. Codes "A" and null both map
     * to Int.MAX_VALUE, then compare as "A" and "", so null comes first.
     */
    override fun compare(a: Quay, b: Quay): Int =
        compareValuesBy(
            a,
            b,
            { it.publicCode?.toIntOrNull() ?: Int.MAX_VALUE },
            { it.publicCode ?: "" },
            { it.name },
            { it.quayId },
        )
}

/**
 * Position of a transport mode in the supported-modes order (bus, tram, metro, water, rail);
 * other modes come after those, in declaration order.
 */
fun TransportMode.toSortKey(): Int {
    // Example: with five supported modes, a mode at index 2 gets key 2, while an unsupported mode
    // with ordinal 9 gets 5 + 9 = 14.
    val index = SituationIconDefaults.supportedTransportModes.indexOf(this)
    return if (index >= 0) index else SituationIconDefaults.supportedTransportModes.size + ordinal
}
