/*
 * Converts Affects to and from a JSON object whose three keys each hold a list, with every list
 * handled by a parameterized List adapter fetched from Moshi at construction. Reading fills three
 * local variables as keys appear, in any order, then builds the object after endObject. Writing
 * emits all three keys in a fixed order.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AffectsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Affects>() {
    /**
     * selectName returns 0, 1 or 2 for these keys in this order, and -1 for any other name, which
     * the else branch skips together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StopPlaces", "StopPoints", "Networks")
    
    private val nullableListOfStopPlaceAdapter: JsonAdapter<List<StopPlace>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StopPlace::class.java), emptySet(), "StopPlaces")
    
    private val nullableListOfStopPointAdapter: JsonAdapter<List<StopPoint>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StopPoint::class.java), emptySet(), "StopPoints")
    
    private val nullableListOfNetworkAdapter: JsonAdapter<List<Network>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Network::class.java), emptySet(), "Networks")
    
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Affects").append(')')
    }
    
    override fun fromJson(reader: JsonReader): Affects {
      var StopPlaces: List<StopPlace>? = null
      var StopPoints: List<StopPoint>? = null
      var Networks: List<Network>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> StopPlaces = nullableListOfStopPlaceAdapter.fromJson(reader)
          1 -> StopPoints = nullableListOfStopPointAdapter.fromJson(reader)
          // No field is required, so a missing key or an explicit null both leave that list null;
          // for {"Networks": []} only Networks is set, to an empty list.
          2 -> Networks = nullableListOfNetworkAdapter.fromJson(reader)
          else -> {
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return Affects(
          StopPlaces = StopPlaces,
          StopPoints = StopPoints,
          Networks = Networks
      )
    }
    
    override fun toJson(writer: JsonWriter, value_: Affects?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("StopPlaces")
      nullableListOfStopPlaceAdapter.toJson(writer, value_.StopPlaces)
      writer.name("StopPoints")
      nullableListOfStopPointAdapter.toJson(writer, value_.StopPoints)
      writer.name("Networks")
      nullableListOfNetworkAdapter.toJson(writer, value_.Networks)
      writer.endObject()
    }
}
