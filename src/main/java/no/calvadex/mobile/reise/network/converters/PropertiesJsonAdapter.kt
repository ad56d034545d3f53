/*
 * Reads and writes a Properties object as a JSON object with ten named keys. fromJson matches each
 * incoming name against the options table by index, reads its value with the adapter for that
 * field's type, skips unknown names, and then builds Properties. It throws if any of the seven
 * required fields is null or absent; houseNumber, street and county may be null or missing. toJson
 * writes the same ten keys in a fixed order. The per-type adapters are fetched once from the Moshi
 * given at construction and shared by both directions.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering names
     * without reordering the cases would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "layer",
        "name",
        "houseNumber",
        "street",
        "locality",
        "county",
        "label",
        "category",
        "distance"
    )

    /**
     * The third argument only labels the field in Moshi's error messages; this one String adapter
     * serves every required string field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Used for houseNumber, street and county, whose null reads are stored rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "houseNumber")
    /**
     * Builds the List<String> type at runtime so the element type survives erasure when Moshi
     * picks the adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "category"
    )
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "distance")

    override fun fromJson(reader: JsonReader): Properties {
        reader.beginObject()
        // Each local stays null until its key is read, so a null left after the loop means the key
        // never appeared.
        var id: String? = null
        var layer: String? = null
        var name: String? = null
        var houseNumber: String? = null
        var street: String? = null
        var locality: String? = null
        var county: String? = null
        var label: String? = null
        var category: List<String>? = null
        var distance: Double? = null

        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name and its whole value are consumed so the reader is
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    id = stringAdapter.fromJson(reader)
                    // A key that is present but reads as null fails here with unexpectedNull,
                    // which is kept apart from the missingProperty error raised after the loop.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    layer = stringAdapter.fromJson(reader)
                    if (layer == null) throw Util.unexpectedNull("layer", "layer", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                // Optional field: a null read is kept as null and raises no error.
                3 -> houseNumber = nullableStringAdapter.fromJson(reader)
                4 -> street = nullableStringAdapter.fromJson(reader)
                5 -> {
                    locality = stringAdapter.fromJson(reader)
                    if (locality == null) throw Util.unexpectedNull("locality", "locality", reader)
                }
                6 -> county = nullableStringAdapter.fromJson(reader)
                7 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) throw Util.unexpectedNull("label", "label", reader)
                }
                8 -> {
                    category = listOfStringAdapter.fromJson(reader)
                    if (category == null) throw Util.unexpectedNull("category", "category", reader)
                }
                9 -> {
                    distance = doubleAdapter.fromJson(reader)
                    if (distance == null) throw Util.unexpectedNull("distance", "distance", reader)
                }
            }
        }
        reader.endObject()

        // Required fields still null here were never present; for example, JSON lacking only
        // "label" throws missingProperty for label, while absent optional fields pass through as
        // null.
        return Properties(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            layer = layer ?: throw Util.missingProperty("layer", "layer", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            houseNumber = houseNumber,
            street = street,
            locality = locality ?: throw Util.missingProperty("locality", "locality", reader),
            county = county,
            label = label ?: throw Util.missingProperty("label", "label", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            distance = distance ?: throw Util.missingProperty("distance", "distance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Properties?) {
        // A null value has to be handled by a nullSafe wrapper before it reaches this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table.
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("layer"); stringAdapter.toJson(writer, value.layer)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("houseNumber"); nullableStringAdapter.toJson(writer, value.houseNumber)
        writer.name("street"); nullableStringAdapter.toJson(writer, value.street)
        writer.name("locality"); stringAdapter.toJson(writer, value.locality)
        writer.name("county"); nullableStringAdapter.toJson(writer, value.county)
        writer.name("label"); stringAdapter.toJson(writer, value.label)
        writer.name("category"); listOfStringAdapter.toJson(writer, value.category)
        writer.name("distance"); doubleAdapter.toJson(writer, value.distance)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(Properties)") }
}
