/*
 * Moshi adapter mapping Capacity values to and from their upper-case names, matching incoming
 * strings case-insensitively.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.calvadex.mobile.reise.model.Capacity

class CapacityAdapter {
    /**
     * Every constant except those listed explicitly, FULL included, is written as "FULL" through
     * the else branch.
     */
    @ToJson
    fun capacityToJson(capacity: Capacity): String = when (capacity) {
        Capacity.UNKNOWN -> "UNKNOWN"
        Capacity.EMPTY -> "EMPTY"
        Capacity.MANYSEATSAVAILABLE -> "MANYSEATSAVAILABLE"
        Capacity.SEATSAVAILABLE -> "SEATSAVAILABLE"
        Capacity.STANDINGPLACES -> "STANDINGPLACES"
        Capacity.OVERCAPACITY -> "OVERCAPACITY"
        else -> "FULL"
    }

    /**
     * Any string matching none of the names, "overcapacity" included, yields OVERCAPACITY; for
     * example "Full" gives FULL, and "crowded" gives OVERCAPACITY.
     */
    @FromJson
    fun capacityFromJson(data: String): Capacity = when {
        data.equals("unknown", ignoreCase = true) -> Capacity.UNKNOWN
        data.equals("empty", ignoreCase = true) -> Capacity.EMPTY
        data.equals("manyseatsavailable", ignoreCase = true) -> Capacity.MANYSEATSAVAILABLE
        data.equals("seatsavailable", ignoreCase = true) -> Capacity.SEATSAVAILABLE
        data.equals("standingplaces", ignoreCase = true) -> Capacity.STANDINGPLACES
        data.equals("full", ignoreCase = true) -> Capacity.FULL
        else -> Capacity.OVERCAPACITY
    }
}
