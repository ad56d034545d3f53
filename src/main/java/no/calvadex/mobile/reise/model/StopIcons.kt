/*
 * Maps travel mode strings to numeric type codes and those codes to stop icon drawables; 0 stands
 * for anything unmatched at either step.
 */
package no.calvadex.mobile.reise.model

import no.fylkestrafikk.tromsbillett.R

class StopIcons {
    companion object {
        fun getIconByType(type: Int): Int {
            // Unknown types leave icon at 0 rather than a drawable id.
            var icon = 0
            when (type) {
                TYPE_BOAT -> icon = R.drawable.ic_place_boat
                TYPE_BUS -> icon = R.drawable.ic_place_bus
                TYPE_RAIL -> icon = R.drawable.ic_place_train
                TYPE_METRO -> icon = R.drawable.ic_place_metro
                TYPE_TRAM -> icon = R.drawable.ic_place_tram
            }
            return icon
        }

        /**
         * For example "water" gives 5, which getIconByType turns into ic_place_boat.
         */
        fun convertToReisMode(mode: String): Int {
            return when (mode) {
                "bus" -> TYPE_BUS
                "rail" -> TYPE_RAIL
                "tram" -> TYPE_TRAM
                "metro" -> TYPE_METRO
                "water" -> TYPE_BOAT
                else -> 0
            }
        }

        private const val TYPE_BUS = 2
        private const val TYPE_BOAT = 5
        private const val TYPE_RAIL = 6
        private const val TYPE_TRAM = 7
        private const val TYPE_METRO = 8
    }
}
