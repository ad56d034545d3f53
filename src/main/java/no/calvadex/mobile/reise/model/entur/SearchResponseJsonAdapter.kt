/*
 * Reads and writes SearchResponse as a JSON object whose only known key is "features", an array of
 * Place. Each element goes through whatever list adapter the Moshi instance resolves for
 * List<Place>. fromJson collects the list first and then sets it on a new SearchResponse, and
 * toJson always writes the key.
 */
package no.calvadex.mobile.reise.model.entur

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("features")

    /**
     * newParameterizedType builds the List<Place> type, so Moshi returns a list adapter that
     * converts each element as a Place.
     */
    private val listOfPlaceAdapter: JsonAdapter<List<Place>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Place::class.java),
            emptySet(),
            "features",
        )

    override fun toString(): String {
        val k = 36
        return StringBuilder(k).append("GeneratedJsonAdapter(SearchResponse)").toString()
    }

    /**
     * Unknown keys are skipped, a repeated "features" keeps the last value, and an explicit null
     * throws.
     */
    override fun fromJson(reader: JsonReader): SearchResponse {
        var features: List<Place>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> features = (
                    listOfPlaceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "features",
                            "features",
                            reader,
                        )
                    )
            }
        }
        reader.endObject()
        // features is set after construction; when the key was absent, the empty list from the
        // class initializer is kept.
        return SearchResponse().apply {
            this.features = features ?: this.features
        }
    }

    override fun toJson(writer: JsonWriter, response: SearchResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        listOfPlaceAdapter.toJson(writer, response.features)
        writer.endObject()
    }
}
