/*
 * Moshi adapter for Geometry in the generated-code style: it reads the single coordinates field
 * through a List<Double> adapter, skipping unknown names, and writes it back the same way.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GeometryJsonAdapter(moshi: Moshi) : JsonAdapter<Geometry>() {
  /**
   * Index 0 from selectName refers to this only name; any other key returns -1 and goes to the
   * else branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coordinates")

  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter<List<Double>>(Types.newParameterizedType(List::class.java,
      Double::class.javaObjectType), emptySet(), "coordinates")

  override fun toString(): String = "GeneratedJsonAdapter(Geometry)"

  override fun fromJson(reader: JsonReader): Geometry {
    var coordinates: List<Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for coordinates throws at once, rather than waiting for the
        // missing-property check.
        0 -> coordinates = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)

        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no coordinates key ends here with a JsonDataException from missingProperty.
    return Geometry(
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Geometry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coordinates")
    listOfDoubleAdapter.toJson(writer, value.coordinates)
    writer.endObject()
  }
}
