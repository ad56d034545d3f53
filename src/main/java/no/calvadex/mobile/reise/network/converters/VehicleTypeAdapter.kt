/*
 * Reads vehicle JSON into Vehicle in two steps. Moshi first decodes it as the IntermediateVehicle
 * holder, whose three fields all default to null. Those fields are then copied into Vehicle.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import no.calvadex.mobile.reise.model.Capacity
import no.calvadex.mobile.reise.model.CapacityQuality
import no.calvadex.mobile.reise.model.Vehicle

internal class VehicleTypeAdapter {
    @FromJson
    private fun fromJson(vehicle: IntermediateVehicle): Vehicle {
        // Fields are passed through unchanged, so a missing key reaches Vehicle as null.
        return Vehicle(vehicle.serviceJourneyId, vehicle.capacity, vehicle.capacityQuality)
    }

    @ToJson
    private fun toJson(vehicle: Vehicle): String = ""

    @JsonClass(generateAdapter = true)
    data class IntermediateVehicle(
        val serviceJourneyId: String? = null,
        val capacity: Capacity? = null,
        val capacityQuality: CapacityQuality? = null,
    )
}
