/*
 * Moshi adapter turning a JSON object with geometry and properties into IntermediatePlace by
 * delegating each field to the adapter Moshi resolves for its type, and writing both back in fixed
 * order.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class IntermediatePlaceJsonAdapter(moshi: Moshi) : JsonAdapter<IntermediatePlace>() {
  /**
   * The positions here are the indices selectName returns: 0 for geometry, 1 for properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geometry", "properties")

  private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter<Geometry>(Geometry::class.java,
      emptySet(), "geometry")

  private val propertiesAdapter: JsonAdapter<Properties> = moshi.adapter<Properties>(Properties::class.java,
      emptySet(), "properties")

  override fun toString(): String = "GeneratedJsonAdapter(IntermediatePlace)"

  override fun fromJson(reader: JsonReader): IntermediatePlace {
    var geometry: Geometry? = null
    var properties: Properties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a null value fails immediately with unexpectedNull naming the field.
        0 -> geometry = geometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geometry", "geometry", reader)
        1 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
        else -> {
          // Unrecognised keys are dropped by skipping their name and whole value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required; whichever is absent is reported first, geometry before properties.
    return IntermediatePlace(
        geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader),
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IntermediatePlace?) {
    // Null values are refused outright; callers wanting null output need the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geometry")
    geometryAdapter.toJson(writer, value.geometry)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
