/*
 * Lists the kinds of transport a trip search can use, each with a stored integer, a flag for
 * whether it is on in searches by default, and its own icons, name, colour, analytics label and
 * API name. WALKING and OTHER are not real transport modes: they set isTransportMode to false, use
 * 0 for their name and colour ids and use the stop icons. fromInt turns a stored integer back into
 * a constant and falls back to OTHER. toEnturTransportMode maps only the five core modes to the
 * GraphQL TransportMode, and every other constant becomes unknown.
 */
package no.calvadex.mobile.reise.model.entur

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.reise.graphql.type.TransportMode

/**
 * This represents transport type
 */
enum class TransportationType(val value: Int, val enabledInSearchByDefault: Boolean) {
    /**
     * The first argument is the key fromInt looks up, and values 0 to 8 are each used once. Only
     * the two airport constants pass false for enabledInSearchByDefault.
     */
    WALKING(0, true) {
        override val apiName: String
            get() = ""
        override val transportName: Int
            get() = 0
        override val gaTransportName: String
            get() = ""
        // Only WALKING and OTHER override this to false; every other constant keeps the default
        // true.
        override val isTransportMode: Boolean
            get() = false
        override val iconResource: Int
            get() = R.drawable.ic_place_stop
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_stop_white
        override val transportColor: Int
            get() = 0
    },
    BUS(1, true) {
        override val apiName: String
            get() = "bus"
        override val iconResource: Int
            get() = R.drawable.ic_place_bus
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_bus_white
        override val gaTransportName: String
            get() = "Buss"
        override val transportName: Int
            get() = R.string.bus
        override val transportColor: Int
            get() = R.color.bus
    },
    BOAT(2, true) {
        override val apiName: String
            get() = "boat"
        override val iconResource: Int
            get() = R.drawable.ic_place_boat
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_boat_white
        override val gaTransportName: String
            get() = "Båt"
        override val transportName: Int
            get() = R.string.boat
        override val transportColor: Int
            get() = R.color.boat
    },
    TRAIN(3, true) {
        override val apiName: String
            get() = "train"
        override val iconResource: Int
            get() = R.drawable.ic_place_train
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_train_white
        // TRAIN, METRO and AIRPORT_TRAIN are the only constants that set this to true.
        override val isRailOrMetro: Boolean
            get() = true
        override val gaTransportName: String
            get() = "Tog"
        override val transportName: Int
            get() = R.string.train
        override val transportColor: Int
            get() = R.color.train
    },
    TRAM(4, true) {
        override val apiName: String
            get() = "tram"
        override val iconResource: Int
            get() = R.drawable.ic_place_tram
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_tram_white
        override val gaTransportName: String
            get() = "Trikk"
        override val transportName: Int
            get() = R.string.tram
        override val transportColor: Int
            get() = R.color.tram
    },
    METRO(5, true) {
        override val apiName: String
            get() = "metro"
        override val iconResource: Int
            get() = R.drawable.ic_place_metro
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_metro_white
        override val isRailOrMetro: Boolean
            get() = true
        override val transportName: Int
            get() = R.string.metro
        override val gaTransportName: String
            get() = "T-bane"
        override val transportColor: Int
            get() = R.color.metro
    },
    OTHER(6, true) {
        override val apiName: String
            get() = ""
        override val transportName: Int
            get() = 0
        override val gaTransportName: String
            get() = ""
        override val isTransportMode: Boolean
            get() = false
        override val iconResource: Int
            get() = R.drawable.ic_place_stop
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_stop_white
        override val transportColor: Int
            get() = 0
    },
    AIRPORT_BUS(7, false) {
        override val apiName: String
            get() = "airportbus"
        override val iconResource: Int
            get() = R.drawable.ic_place_bus
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_bus_white
        // This repeats the default false, so the airport bus counts as neither rail nor metro.
        override val isRailOrMetro: Boolean
            get() = false
        override val transportName: Int
            get() = R.string.airport_bus
        override val gaTransportName: String
            get() = "Flybuss"
        override val transportColor: Int
            get() = R.color.airport_train
    },
    AIRPORT_TRAIN(8, false) {
        override val apiName: String
            get() = "airporttrain"
        override val iconResource: Int
            get() = R.drawable.ic_place_train
        override val whiteIconResource: Int
            get() = R.drawable.ic_place_train_white
        override val isRailOrMetro: Boolean
            get() = true
        override val transportName: Int
            get() = R.string.airport_train
        override val gaTransportName: String
            get() = "Flytog"
        override val transportColor: Int
            get() = R.color.airport_train
    };

    /**
     * This is a drawable resource id, and whiteIconResource below is the matching white variant;
     * the two must be set as a pair.
     */
    abstract val iconResource: Int

    abstract val whiteIconResource: Int

    /**
     * This is a string resource id for the display name, and it is 0 for WALKING and OTHER, which
     * have no name resource.
     */
    abstract val transportName: Int

    /**
     * This is a fixed Norwegian label in code, not a localized resource, so it stays the same
     * whatever the device language.
     */
    abstract val gaTransportName: String

    open val isTransportMode: Boolean
        get() = true

    open val isRailOrMetro: Boolean
        get() = false

    abstract val transportColor: Int

    /**
     * This is a lowercase identifier such as "bus" or "airporttrain", and it is empty for the two
     * constants that are not transport modes.
     */
    abstract val apiName: String

    /**
     * BOAT maps to water and TRAIN to rail. AIRPORT_BUS and AIRPORT_TRAIN fall through to unknown
     * rather than bus or rail, as do WALKING and OTHER.
     */
    fun toEnturTransportMode(): TransportMode {
        return when (this) {
            BUS -> TransportMode.bus
            BOAT -> TransportMode.water
            TRAIN -> TransportMode.rail
            TRAM -> TransportMode.tram
            METRO -> TransportMode.metro
            else -> TransportMode.unknown
        }
    }

    companion object {
        /**
         * This builds a map from value to constant on every call. withDefault makes getValue
         * return OTHER for an unmapped key instead of throwing NoSuchElementException. For
         * example, fromInt(3) gives TRAIN and fromInt(42) gives OTHER.
         */
        fun fromInt(x: Int): TransportationType {
            return values().associateBy(TransportationType::value)
                    .withDefault { OTHER }
                    .getValue(x)
        }
    }
}
