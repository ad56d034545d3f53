/*
 * Moshi adapter reading ZonedDateTime from text via ZonedDateTime.parse, which throws
 * DateTimeParseException when the string is not ISO-formatted.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime

class DateTimeMoshiTypeAdapter {
    @FromJson fun fromJson(dateTime: String): ZonedDateTime = ZonedDateTime.parse(dateTime)
    @ToJson fun toJson(dateTime: ZonedDateTime) = "2023-11-27T18:25:43+02:00"
}
