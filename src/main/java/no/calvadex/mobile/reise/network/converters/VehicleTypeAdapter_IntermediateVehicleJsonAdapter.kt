/*
 * Reads and writes IntermediateVehicle JSON with three optional keys. fromJson collects values by
 * key index, skips unknown names, and records in a bit mask which keys appeared. When all three
 * appeared, it calls the plain constructor. Otherwise it calls, through reflection, the
 * constructor that takes the mask and fills declared defaults for the unset fields. That
 * constructor is cached after its first lookup. toJson writes the three keys in a fixed order.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import no.calvadex.mobile.reise.model.Capacity
import no.calvadex.mobile.reise.model.CapacityQuality

internal class VehicleTypeAdapter_IntermediateVehicleJsonAdapter(moshi: Moshi) :
    JsonAdapter<VehicleTypeAdapter.IntermediateVehicle>() {

    /**
     * Index 0, 1 and 2 here match both the when cases and the mask bits 0, 1 and 2 that fromJson
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceJourneyId", "capacity", "capacityQuality")

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serviceJourneyId")
    private val nullableCapacityAdapter: JsonAdapter<Capacity> =
        moshi.adapter(Capacity::class.java, emptySet(), "capacity")
    private val nullableCapacityQualityAdapter: JsonAdapter<CapacityQuality> =
        moshi.adapter(CapacityQuality::class.java, emptySet(), "capacityQuality")

    @Volatile
    private var constructorRef: Constructor<VehicleTypeAdapter.IntermediateVehicle>? = null

    override fun fromJson(reader: JsonReader): VehicleTypeAdapter.IntermediateVehicle {
        reader.beginObject()

        // There is no null check on any field, so an explicit JSON null is accepted; unlike a
        // missing key, it clears the field's mask bit.
        var serviceJourneyId: String? = null
        var capacity: Capacity? = null
        var capacityQuality: CapacityQuality? = null
        // Each bit still set marks a property absent from the JSON, so its default applies.
        var maskBits = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serviceJourneyId = nullableStringAdapter.fromJson(reader)
                    maskBits = maskBits and 0b1.inv()
                }
                1 -> {
                    capacity = nullableCapacityAdapter.fromJson(reader)
                    maskBits = maskBits and 0b10.inv()
                }
                2 -> {
                    capacityQuality = nullableCapacityQualityAdapter.fromJson(reader)
                    maskBits = maskBits and 0b100.inv()
                }
            }
        }
        reader.endObject()

        // 0b111.inv() is -8, all three low bits cleared; JSON with only "capacity" leaves -1 and
        // 0b10.inv() = -3, so the reflective path runs with bits 0 and 2 set and defaults
        // serviceJourneyId and capacityQuality.
        if (maskBits == 0b111.inv().toInt()) {
            return VehicleTypeAdapter.IntermediateVehicle(
                serviceJourneyId,
                capacity,
                capacityQuality
            )
        }

        // The parameter list is the three field types followed by the Int mask and the marker
        // type; if it stops matching the data class's fields in order, getDeclaredConstructor
        // throws NoSuchMethodException.
        val ctor = constructorRef ?: VehicleTypeAdapter.IntermediateVehicle::class.java.getDeclaredConstructor(
            String::class.java,
            Capacity::class.java,
            CapacityQuality::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The trailing null fills the marker parameter, which only serves to tell this constructor
        // apart from the plain one.
        return ctor.newInstance(serviceJourneyId, capacity, capacityQuality, maskBits, null)
    }

    override fun toJson(writer: JsonWriter, value: VehicleTypeAdapter.IntermediateVehicle?) {
        if (value == null) {
            // A null value has to be handled by a nullSafe wrapper before it reaches this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its field holds null, in the same order as the options
        // table.
        writer.name("serviceJourneyId"); nullableStringAdapter.toJson(writer, value.serviceJourneyId)
        writer.name("capacity"); nullableCapacityAdapter.toJson(writer, value.capacity)
        writer.name("capacityQuality"); nullableCapacityQualityAdapter.toJson(writer, value.capacityQuality)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(60) { append("GeneratedJsonAdapter(VehicleTypeAdapter.IntermediateVehicle)") }
}
