package datetime

import android.content.Context
import android.text.format.DateFormat
import formatting.formatDate as dayLabel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A purchase's start day as the date button shows it. */
fun formatDate(date: LocalDate, context: Context): String = date.dayLabel(context)

/** A purchase's start time of day as the time button shows it (24 h or 12 h as the device is set). */
fun formatTime(time: LocalDateTime, context: Context): String =
    time.format(DateTimeFormatter.ofPattern(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"))

/** True when this time lies before [other]. */
fun LocalDateTime.isEarlierThan(other: LocalDateTime): Boolean = isBefore(other)
