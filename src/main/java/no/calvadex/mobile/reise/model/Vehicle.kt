/*
 * Holds one vehicle's journey id and capacity readings; every field defaults to null.
 */
package no.calvadex.mobile.reise.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Vehicle(
    val serviceJourneyId: String? = null, val capacity: Capacity? = null,
    val capacityQuality: CapacityQuality? = null
)
