/*
 * A fixed, read-only list of five transport modes; @JvmField exposes it to Java as a plain static
 * field.
 */
package transit

import no.calvadex.mobile.reise.graphql.type.TransportMode

/**
 * The transport modes the travel screens show with their own icon (stop places, quay order), in
 * the order app.situation.SituationIconDefaults.transportModes lists them.
 */
object SituationIconDefaults {
    @JvmField
    val supportedTransportModes: List<TransportMode> =
        listOf(TransportMode.bus, TransportMode.tram, TransportMode.metro, TransportMode.water, TransportMode.rail)
}
