package common

import app.util.AppGlobals
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Locale

/**
 * A time stamp from a push message (e.g. an operating status' "expiry") as epoch milliseconds:
 * an ISO-8601 date-time with offset, or the milliseconds themselves.
 */
fun parseTimestamp(text: String): Long =
    text.trim().toLongOrNull() ?: OffsetDateTime.parse(text.trim()).toInstant().toEpochMilli()

/** Epoch milliseconds as a local time stamp for the log, e.g. "2020-01-02 03:04:05.678". */
fun formatTimestamp(epochMillis: Long): String =
    AppGlobals.TIMESTAMP_FORMATTER.format(Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()))

/** True for Norwegian (bokmål "nb", nynorsk "nn" or plain "no"). */
fun Locale.isNorwegian(): Boolean = language == "nb" || language == "nn" || language == "no"
