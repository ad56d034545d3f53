@file:JvmName("AppUtilsKt")

package app.util2

import no.calvadex.mobile.reise.graphql.type.TransportMode
import no.calvadex.mobile.reise.model.entur.TransportationType

/**
 * The journey planner's transport mode as the app's transportation type, the reverse of
 * TransportationType.toEnturTransportMode; coach travels as a bus, and every mode the app does not
 * show (air, taxi, lift, unknown, ...) becomes OTHER.
 */
fun TransportMode.toTransportationType(): TransportationType =
    when (this) {
        TransportMode.bus, TransportMode.coach, TransportMode.trolleybus -> TransportationType.BUS
        TransportMode.water -> TransportationType.BOAT
        TransportMode.rail -> TransportationType.TRAIN
        TransportMode.tram -> TransportationType.TRAM
        TransportMode.metro -> TransportationType.METRO
        else -> TransportationType.OTHER
    }
