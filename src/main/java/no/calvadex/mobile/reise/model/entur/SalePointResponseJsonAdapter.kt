/*
 * Converts SalePointResponse objects to and from JSON objects with eleven known keys. It uses
 * three value adapters that are taken once from the Moshi instance given to the constructor and
 * reused on every call. fromJson accepts the keys in any order and gathers them into local
 * variables, which are matched by their position in the options list, before it builds the
 * response. toJson hands each property, nulls included, to its adapter in a fixed key order. Of
 * all the keys, only "lon" must be present and non-null.
 */
package no.calvadex.mobile.reise.model.entur

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SalePointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SalePointResponse>() {

    /**
     * selectName returns a name's index in this list, so the numbered branches in fromJson must
     * follow this order; for example, "lat" is 9 and "lon" is 10. A new key needs both an entry
     * here and a branch with the matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "address",
        "postalCode",
        "town",
        "name",
        "description",
        "municipality",
        "county",
        "placeType",
        "lat",
        "lon",
    )

    /**
     * All nine string properties share this one adapter; the "id" field name is only what Moshi
     * reports if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * javaObjectType asks for the boxed Double, so a JSON null for "lat" comes back as null
     * instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "lat",
    )

    /**
     * Double::class.java is the primitive double type, so "lon" is treated as non-nullable here
     * and in the SalePointResponse it builds.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "lon",
    )

    override fun toString(): String {
        val k = 39
        return StringBuilder(k).append("GeneratedJsonAdapter(SalePointResponse)").toString()
    }

    /**
     * A key that repeats overwrites the earlier value, and every key except "lon" may be left out.
     * For example, {"id":"x","lon":10.5,"extra":1} gives id "x", lon 10.5 and null for the other
     * properties.
     */
    override fun fromJson(reader: JsonReader): SalePointResponse {
        var id: String? = null
        var address: String? = null
        var postcode: String? = null
        var town: String? = null
        var name: String? = null
        var description: String? = null
        var municipality: String? = null
        var county: String? = null
        var placeType: String? = null
        var lat: Double? = null
        // This stays null until a "lon" key is read, so after the loop null means the key never
        // appeared.
        var lng: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 marks a name that is not in options; the name and its value are both
                    // skipped so that the reader stands at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> address = nullableStringAdapter.fromJson(reader)
                2 -> postcode = nullableStringAdapter.fromJson(reader)
                3 -> town = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> municipality = nullableStringAdapter.fromJson(reader)
                7 -> county = nullableStringAdapter.fromJson(reader)
                8 -> placeType = nullableStringAdapter.fromJson(reader)
                9 -> lat = nullableDoubleAdapter.fromJson(reader)
                // An explicit JSON null for "lon" fails here with unexpectedNull, while a missing
                // key fails only after the loop with missingProperty.
                10 -> lng = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lon", "lon", reader)
            }
        }
        reader.endObject()
        return SalePointResponse(
            id = id,
            address = address,
            postalCode = postcode,
            town = town,
            name = name,
            description = description,
            municipality = municipality,
            county = county,
            placeType = placeType,
            lat = lat,
            lon = lng ?: throw Util.missingProperty("lon", "lon", reader),
        )
    }

    /**
     * A null response is rejected before anything is written, so callers that may pass null have
     * to wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, response: SalePointResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, response.id)
        writer.name("address")
        nullableStringAdapter.toJson(writer, response.address)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, response.postalCode)
        writer.name("town")
        nullableStringAdapter.toJson(writer, response.town)
        writer.name("name")
        nullableStringAdapter.toJson(writer, response.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, response.description)
        writer.name("municipality")
        nullableStringAdapter.toJson(writer, response.municipality)
        writer.name("county")
        nullableStringAdapter.toJson(writer, response.county)
        writer.name("placeType")
        nullableStringAdapter.toJson(writer, response.placeType)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, response.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, response.lon)
        writer.endObject()
    }
}
