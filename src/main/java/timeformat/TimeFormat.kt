package timeformat

import android.content.Context
import android.text.format.DateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The clock time of [time] in the app's zone (Oslo), in the device's 12/24-hour setting, e.g. "08:05". */
fun Context.formatClockTime(time: ZonedDateTime): String =
    time.withZoneSameInstant(app.ticket2.DateTimeUtils.OSLO).format(DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(this)) "HH:mm" else "h:mm a"))

/** A trip's clock-time range, e.g. "10:00–10:45" (the stages screen's overview line). */
fun formatRange(start: ZonedDateTime, end: ZonedDateTime, context: Context): String =
    context.formatClockTime(start) + "–" + context.formatClockTime(end)
