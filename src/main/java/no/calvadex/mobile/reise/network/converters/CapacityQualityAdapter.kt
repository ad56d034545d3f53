/*
 * Moshi adapter writing CapacityQuality as its upper-case name and reading names back
 * case-insensitively.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import no.calvadex.mobile.reise.model.CapacityQuality

class CapacityQualityAdapter {
    @ToJson
    fun capacityToJson(capacity: CapacityQuality): String = when (capacity) {
        CapacityQuality.HIGH -> "HIGH"
        CapacityQuality.MEDIUM -> "MEDIUM"
        CapacityQuality.LOW -> "LOW"
        CapacityQuality.NOTAVAILABLE -> "NOTAVAILABLE"
    }

    /**
     * Strings other than high, medium or low in any case, "notavailable" and unknown text alike,
     * become NOTAVAILABLE, so reading never fails.
     */
    @FromJson
    fun capacityFromJson(data: String): CapacityQuality = when {
        data.equals("high", ignoreCase = true) -> CapacityQuality.HIGH
        data.equals("medium", ignoreCase = true) -> CapacityQuality.MEDIUM
        data.equals("low", ignoreCase = true) -> CapacityQuality.LOW
        else -> CapacityQuality.NOTAVAILABLE
    }
}
