/*
 * Converts ServiceDelivery to and from a JSON object whose only recognised key is
 * "SituationExchangeDelivery", and hands the nested object to the adapter Moshi supplies for that
 * type. fromJson skips every other key, so an object lacking this key yields a ServiceDelivery
 * with a null field.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceDeliveryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceDelivery>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "SituationExchangeDelivery"
    )

    private val nullableSituationExchangeDeliveryAdapter: JsonAdapter<SituationExchangeDelivery?> =
        moshi.adapter(
            SituationExchangeDelivery::class.java,
            emptySet(),
            "SituationExchangeDelivery"
        )

    override fun toJson(writer: JsonWriter, value_: ServiceDelivery?) {
        // Only the top-level value is checked here. A null nested field is passed on to the
        // nullable adapter instead of throwing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SituationExchangeDelivery")
        nullableSituationExchangeDeliveryAdapter.toJson(writer,
            value_.SituationExchangeDelivery
        )
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ServiceDelivery {
        var SituationExchangeDelivery: SituationExchangeDelivery? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With a single option, selectName returns 0 for the key and -1 for anything else, so
            // the when needs no other branches.
            when (reader.selectName(options)) {
                0 -> SituationExchangeDelivery = nullableSituationExchangeDeliveryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceDelivery(
            SituationExchangeDelivery = SituationExchangeDelivery)
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceDelivery)"
}
