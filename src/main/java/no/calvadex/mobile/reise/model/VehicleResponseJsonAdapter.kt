/*
 * Reads and writes VehicleResponse JSON, requiring a non-null vehicles array and skipping any
 * other keys. Each vehicle entry goes through the list adapter Moshi supplies for List<Vehicle>.
 */
package no.calvadex.mobile.reise.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class VehicleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VehicleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vehicles")

    /**
     * A parameterized type is needed so Moshi knows the list elements are Vehicle objects.
     */
    private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> =
        moshi.adapter<List<Vehicle>>(
            Types.newParameterizedType(List::class.java, Vehicle::class.java),
            emptySet(),
            "vehicles"
        )

    override fun toString(): String = "GeneratedJsonAdapter(VehicleResponse)"

    override fun fromJson(reader: JsonReader): VehicleResponse {
        reader.beginObject()
        var vehicles: List<Vehicle>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for vehicles fails here, and a repeated key keeps the last
                // value.
                0 -> {
                    // vehicles
                    vehicles =
                        this.listOfVehicleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vehicles", "vehicles", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent vehicles key fails here with a missing-property error.
        return VehicleResponse(
            vehicles = vehicles ?: throw Util.missingProperty("vehicles", "vehicles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VehicleResponse?) {
        // As in the Vehicle adapter, null input is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("vehicles")
        this.listOfVehicleAdapter.toJson(writer, value.vehicles)
        writer.endObject()
    }
}
