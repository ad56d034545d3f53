/*
 * Reads and writes SituationDTO JSON with Moshi's streaming API, using one delegate adapter per
 * field type obtained from the Moshi instance at construction. fromJson walks the object once,
 * matching each key against options and storing the value in a local, then calls the constructor.
 * toJson writes the nine properties back under the same names. Every field is nullable, so absent
 * keys simply stay null.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SituationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SituationDTO>() {

	/**
	 * The index of each name here is the branch number in fromJson's when, so reordering this list
	 * needs the same change there.
	 */
	private val options = JsonReader.Options.of(
      "SituationNumber", 
      "Severity", 
      "Summary", 
      "Description", 
      "Advice", 
      "ValidityPeriod", 
      "Extensions", 
      "InfoLinks", 
      "Affects"
    )

	/**
	 * SituationNumber and Severity share this adapter, and the name argument is only used by Moshi
	 * when reporting lookup errors.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(),
    "SituationNumber"
  )

	/**
	 * One instance decodes Summary, Description and Advice alike.
	 */
	private val nullableListOfMultilingualAdapter: JsonAdapter<List<Multilingual>?> =
      moshi.adapter(
        Types.newParameterizedType(
          List::class.java,
          Multilingual::class.java
        ), emptySet(),
        "Summary"
      )

	private val nullableListOfValidityPeriodAdapter: JsonAdapter<List<ValidityPeriod>?> =
      moshi.adapter(
        Types.newParameterizedType(
          List::class.java,
          ValidityPeriod::class.java
        ), emptySet(),
        "ValidityPeriod"
      )

	private val nullableExtensionsAdapter: JsonAdapter<Extensions?> = moshi.adapter(
    Extensions::class.java,
    emptySet(), "Extensions"
  )

	private val nullableListOfInfoLinkAdapter: JsonAdapter<List<InfoLink>?> =
      moshi.adapter(
        Types.newParameterizedType(
          List::class.java, InfoLink::class.java
        ), emptySet(), "InfoLinks")

	private val nullableAffectsAdapter: JsonAdapter<Affects?> = moshi.adapter(
    Affects::class.java, emptySet(),
    "Affects"
  )

	override fun toString() = "GeneratedJsonAdapter(${"SituationDTO"})"

	/**
	 * A key that appears twice keeps its last value, and nothing is required, so an empty object
	 * {} yields a DTO with all fields null.
	 */
	override fun fromJson(reader: JsonReader): SituationDTO {
		var SituationNumber: String? = null
		var Severity: String? = null
		var Summary: List<Multilingual>? = null
		var Description: List<Multilingual>? = null
		var Advice: List<Multilingual>? = null
		var ValidityPeriod: List<ValidityPeriod>? = null
		var Extensions: Extensions? = null
		var InfoLinks: List<InfoLink>? = null
		var Affects: Affects? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for keys not in options, and their name and value are skipped
			// so that unknown fields don't break parsing.
			when (reader.selectName(options)) {
				0 -> SituationNumber = nullableStringAdapter.fromJson(reader)
				1 -> Severity = nullableStringAdapter.fromJson(reader)
				2 -> Summary = nullableListOfMultilingualAdapter.fromJson(reader)
				3 -> Description = nullableListOfMultilingualAdapter.fromJson(reader)
				4 -> Advice = nullableListOfMultilingualAdapter.fromJson(reader)
				5 -> ValidityPeriod = nullableListOfValidityPeriodAdapter.fromJson(reader)
				6 -> Extensions = nullableExtensionsAdapter.fromJson(reader)
				7 -> InfoLinks = nullableListOfInfoLinkAdapter.fromJson(reader)
				8 -> Affects = nullableAffectsAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
          reader.skipValue()
				}
			}
		}
		reader.endObject()
		return SituationDTO(
			SituationNumber = SituationNumber,
			Severity = Severity,
			Summary = Summary,
			Description = Description,
			Advice = Advice,
			ValidityPeriod = ValidityPeriod,
			Extensions = Extensions,
			InfoLinks = InfoLinks,
			Affects = Affects
		)
	}

	/**
	 * Null input throws NullPointerException, so callers that may hold null must wrap the adapter
	 * with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value_: SituationDTO?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		// Every name is written even for null properties, and the delegate adapters then write
		// JSON null, which the writer keeps or drops according to its serializeNulls setting.
		writer.name("SituationNumber")
		nullableStringAdapter.toJson(writer, value_.SituationNumber)
		writer.name("Severity")
		nullableStringAdapter.toJson(writer, value_.Severity)
		writer.name("Summary")
		nullableListOfMultilingualAdapter.toJson(writer, value_.Summary)
		writer.name("Description")
		nullableListOfMultilingualAdapter.toJson(writer, value_.Description)
		writer.name("Advice")
		nullableListOfMultilingualAdapter.toJson(writer, value_.Advice)
		writer.name("ValidityPeriod")
		nullableListOfValidityPeriodAdapter.toJson(writer, value_.ValidityPeriod)
		writer.name("Extensions")
		nullableExtensionsAdapter.toJson(writer, value_.Extensions)
		writer.name("InfoLinks")
		nullableListOfInfoLinkAdapter.toJson(writer, value_.InfoLinks)
		writer.name("Affects")
		nullableAffectsAdapter.toJson(writer, value_.Affects)
		writer.endObject()
	}
}
