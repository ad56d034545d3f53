/*
 * Reads and writes AffectedLine as a JSON object with the keys LineRef and PublishedLineName,
 * using a field adapter fetched from the supplied Moshi for each. fromJson matches names against a
 * prebuilt option list, skips unknown keys and builds the object only after the closing brace.
 * toJson always writes both keys, with LineRef as JSON null when absent.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AffectedLineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AffectedLine>() {
    /**
     * fromJson's when branches rely on this order: 0 is LineRef, 1 is PublishedLineName, and -1
     * means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LineRef", "PublishedLineName")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "LineRef")
    
    private val multilingualAdapter: JsonAdapter<Multilingual> =
        moshi.adapter(Multilingual::class.java, emptySet(), "PublishedLineName")
    
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AffectedLine").append(')')
    }
    
    override fun fromJson(reader: JsonReader): AffectedLine {
      var LineRef: String? = null
      var PublishedLineName: Multilingual? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> LineRef = nullableStringAdapter.fromJson(reader)
          // An explicit null fails here, and a missing key fails at construction below, so either
          // case rejects the object.
          1 -> PublishedLineName = multilingualAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("PublishedLineName", "PublishedLineName", reader)
          else -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return AffectedLine(
          LineRef = LineRef,
          PublishedLineName = PublishedLineName ?: throw Util.missingProperty("PublishedLineName", "PublishedLineName",
              reader)
      )
    }
    
    override fun toJson(writer: JsonWriter, value_: AffectedLine?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("LineRef")
      nullableStringAdapter.toJson(writer, value_.LineRef)
      writer.name("PublishedLineName")
      multilingualAdapter.toJson(writer, value_.PublishedLineName)
      writer.endObject()
    }
}
