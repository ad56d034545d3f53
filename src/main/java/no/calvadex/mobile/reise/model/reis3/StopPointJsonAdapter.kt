/*
 * Maps StopPoint to and from a JSON object keyed StopPlaceRef and StopPointName. The two delegate
 * adapters come from the Moshi instance once, at construction. fromJson reads the keys in any
 * order into locals and builds the StopPoint at the end. toJson always writes both keys,
 * StopPlaceRef first.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class StopPointJsonAdapter(moshi: Moshi) : JsonAdapter<StopPoint>() {
    private val options = JsonReader.Options.of("StopPlaceRef", "StopPointName")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "StopPlaceRef")
    private val nullableListOfMultilingualAdapter: JsonAdapter<List<Multilingual>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Multilingual::class.java),
        emptySet(), "StopPointName")

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(StopPoint)") }

    override fun fromJson(reader: JsonReader): StopPoint {
        var StopPlaceRef: String? = null
        var StopPointName: List<Multilingual>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key absent from the JSON leaves its local null, and a repeated key keeps its last
            // value, so every JSON object yields a StopPoint.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> StopPlaceRef = nullableStringAdapter.fromJson(reader)
                1 -> StopPointName = nullableListOfMultilingualAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StopPoint(
            StopPlaceRef,
            StopPointName)
    }

    override fun toJson(writer: JsonWriter, value_: StopPoint?) {
        // A null StopPoint needs the nullSafe wrapper, while null fields inside a StopPoint go
        // through the nullable adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StopPlaceRef")
        nullableStringAdapter.toJson(writer, value_.StopPlaceRef)
        writer.name("StopPointName")
        nullableListOfMultilingualAdapter.toJson(writer, value_.StopPointName)
        writer.endObject()
    }
}
