/*
 * Reads and writes a language-tagged text as a JSON object with the keys "lang" and "Value",
 * mapping them to the lang and value fields of Multilingual. Both fields go through one shared
 * nullable String adapter, and either may be absent or null in the input.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MultilingualJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Multilingual>() {

    /**
     * Order matters: selectName returns the index into this list, so "lang" is 0 and "Value" is 1
     * in fromJson, and matching is case-sensitive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lang",
        "Value"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lang"
    )

    override fun toJson(writer: JsonWriter, value_: Multilingual?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lang")
        nullableStringAdapter.toJson(writer, value_.lang)
        writer.name("Value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Multilingual {
        var lang: String? = null
        var value: String? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one, and any unmatched key is
        // skipped together with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lang = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Multilingual(
            lang = lang,
            value = value)
    }

    override fun toString(): String = "GeneratedJsonAdapter(Multilingual)"
}
