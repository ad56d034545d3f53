/*
 * Converts Network to and from a JSON object with the keys "AffectedLine" and "VehicleMode". The
 * list goes through an adapter built for List<AffectedLine>, so each element is handled by the
 * adapter Moshi supplies for AffectedLine, while the mode goes through a nullable String adapter.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NetworkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Network>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "AffectedLine",
        "VehicleMode"
    )

    /**
     * Types.newParameterizedType keeps the element type AffectedLine in the requested type, which
     * a plain List class reference would not carry.
     */
    private val nullableListOfAffectedLineAdapter: JsonAdapter<List<AffectedLine>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AffectedLine::class.java),
            emptySet(),
            "AffectedLine"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "VehicleMode"
    )

    override fun toJson(writer: JsonWriter, value_: Network?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AffectedLine")
        nullableListOfAffectedLineAdapter.toJson(writer, value_.AffectedLine)
        writer.name("VehicleMode")
        nullableStringAdapter.toJson(writer, value_.VehicleMode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Network {
        var AffectedLine: List<AffectedLine>? = null
        var VehicleMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is AffectedLine and 1 is VehicleMode, following the order in options. A
            // missing key leaves its field null, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> AffectedLine = nullableListOfAffectedLineAdapter.fromJson(reader)
                1 -> VehicleMode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Network(
            AffectedLine = AffectedLine,
            VehicleMode = VehicleMode)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Network)"
}
