/*
 * Reads and writes a CapacityResponse as a JSON object with the single key data, and hands the
 * nested value to a VehicleResponse adapter obtained from Moshi.
 */
package no.calvadex.mobile.reise.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * {@code
 * key  Json name
 * data data
 * }
 */
@SuppressWarnings("ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
class CapacityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CapacityResponse>() {
  /**
   * Pre-encoded names let selectName return 0 for data and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val vehicleResponseAdapter: JsonAdapter<VehicleResponse> =
      moshi.adapter(VehicleResponse::class.java, emptySet(), "data")

  /**
   * The capacity of 38 is the exact length of the result: 21 characters for the prefix, 16 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CapacityResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CapacityResponse {
    var data_: VehicleResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data fails at once, and a repeated data key overwrites the earlier
        // value.
        0 -> data_ = vehicleResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without any data key fails here rather than producing a partial response.
    return CapacityResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CapacityResponse?) {
    // Null values must be written through nullSafe instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    vehicleResponseAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
