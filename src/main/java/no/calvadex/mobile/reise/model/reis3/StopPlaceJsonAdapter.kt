/*
 * Converts StopPlace to and from a JSON object with the keys StopPlaceRef and PlaceName. Each
 * value goes through an adapter that the given Moshi instance supplies once, at construction.
 * fromJson walks the object key by key, fills two locals and passes them to the StopPlace
 * constructor in declaration order. toJson writes both keys back in that same order.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class StopPlaceJsonAdapter(moshi: Moshi) : JsonAdapter<StopPlace>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson: 0 is StopPlaceRef and
     * 1 is PlaceName.
     */
    private val options = JsonReader.Options.of("StopPlaceRef", "PlaceName")

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "StopPlaceRef")
    private val nullableListOfMultilingualAdapter: JsonAdapter<List<Multilingual>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Multilingual::class.java),
        emptySet(), "PlaceName")

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(StopPlace)") }

    override fun fromJson(reader: JsonReader): StopPlace {
        var StopPlaceRef: String? = null
        var PlaceName: List<Multilingual>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped here
                    // before its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> StopPlaceRef = nullableStringAdapter.fromJson(reader)
                1 -> PlaceName = nullableListOfMultilingualAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StopPlace(
            StopPlaceRef,
            PlaceName)
    }

    override fun toJson(writer: JsonWriter, value_: StopPlace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StopPlaceRef")
        nullableStringAdapter.toJson(writer, value_.StopPlaceRef)
        writer.name("PlaceName")
        nullableListOfMultilingualAdapter.toJson(writer, value_.PlaceName)
        writer.endObject()
    }
}
