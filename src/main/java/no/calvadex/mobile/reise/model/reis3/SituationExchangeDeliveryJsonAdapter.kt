/*
 * Moshi adapter for the single-key delivery object, in which each Situations element is decoded by
 * whatever adapter Moshi returns for SituationDTO.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SituationExchangeDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<SituationExchangeDelivery>() {

	/**
	 * Index 0 here is the Situations branch in fromJson.
	 */
	private val options = JsonReader.Options.of("Situations")

	private val nullableListOfSituationDTOAdapter: JsonAdapter<List<SituationDTO>?> =
      moshi.adapter(
        Types.newParameterizedType(
          List::class.java, SituationDTO::class.java
        ), emptySet(), "Situations")

	override fun toString() = "GeneratedJsonAdapter(${"SituationExchangeDelivery"})"

	override fun fromJson(reader: JsonReader): SituationExchangeDelivery {
		var Situations: List<SituationDTO>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Only "Situations" is matched and other keys are skipped, so a missing key leaves the
			// list null.
			when (reader.selectName(options)) {
				0 -> Situations = nullableListOfSituationDTOAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
          reader.skipValue()
				}
			}
		}
		reader.endObject()
		return SituationExchangeDelivery(
			Situations = Situations
		)
	}

	/**
	 * Null input throws NullPointerException unless the adapter is wrapped with nullSafe(), and a
	 * null list is still written under the Situations name.
	 */
	override fun toJson(writer: JsonWriter, value_: SituationExchangeDelivery?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("Situations")
		nullableListOfSituationDTOAdapter.toJson(writer, value_.Situations)
		writer.endObject()
	}
}
