/*
 * Converts SituationContainer to and from a JSON object with the single key "ServiceDelivery", and
 * delegates the nested value to the adapter Moshi supplies for ServiceDelivery. It is the outer
 * step of a chain: container, then delivery, then situation exchange delivery.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SituationContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SituationContainer>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ServiceDelivery"
    )

    private val nullableServiceDeliveryAdapter: JsonAdapter<ServiceDelivery?> = moshi.adapter(
        ServiceDelivery::class.java,
        emptySet(),
        "ServiceDelivery"
    )

    override fun toJson(writer: JsonWriter, value_: SituationContainer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ServiceDelivery")
        nullableServiceDeliveryAdapter.toJson(writer, value_.ServiceDelivery)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SituationContainer {
        var ServiceDelivery: ServiceDelivery? = null
        // beginObject fails if the input is not a JSON object, for example a top-level array.
        // Unknown keys are skipped, and a missing "ServiceDelivery" leaves the field null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ServiceDelivery = nullableServiceDeliveryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SituationContainer(
            ServiceDelivery = ServiceDelivery)
    }

    override fun toString(): String = "GeneratedJsonAdapter(SituationContainer)"
}
