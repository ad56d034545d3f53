/*
 * Converts ValidityPeriod to and from a JSON object with StartTime, EndTime and EndTimeSpecified,
 * each of them optional and nullable. fromJson collects whatever keys appear, in any order, into
 * locals and builds the result at the end. toJson writes all three keys in a fixed order.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.ZonedDateTime

internal class ValidityPeriodJsonAdapter(moshi: Moshi) : JsonAdapter<ValidityPeriod>() {
    private val options = JsonReader.Options.of("StartTime", "EndTime", "EndTimeSpecified")

    /**
     * Moshi has no built-in java.time adapter, so the Moshi passed in must have one registered for
     * ZonedDateTime or construction fails; this one adapter serves both StartTime and EndTime.
     */
    private val nullableZonedDateTimeAdapter = moshi.adapter<ZonedDateTime?>(
        ZonedDateTime::class.java,
        emptySet(), "StartTime")
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(), "EndTimeSpecified")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(ValidityPeriod)") }

    override fun fromJson(reader: JsonReader): ValidityPeriod {
        var StartTime: ZonedDateTime? = null
        var EndTime: ZonedDateTime? = null
        var EndTimeSpecified: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name stays unconsumed after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> StartTime = nullableZonedDateTimeAdapter.fromJson(reader)
                1 -> EndTime = nullableZonedDateTimeAdapter.fromJson(reader)
                2 -> EndTimeSpecified = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ValidityPeriod(
            StartTime,
            EndTime,
            EndTimeSpecified)
    }

    override fun toJson(writer: JsonWriter, value_: ValidityPeriod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StartTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.StartTime)
        writer.name("EndTime")
        nullableZonedDateTimeAdapter.toJson(writer, value_.EndTime)
        writer.name("EndTimeSpecified")
        nullableBooleanAdapter.toJson(writer, value_.EndTimeSpecified)
        writer.endObject()
    }
}
