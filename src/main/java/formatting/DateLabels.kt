/*
 * Date and time labels from the device's settings: a medium date through
 * android.text.format.DateFormat, and a time of day that becomes the "now" string within the
 * current minute.
 */
package formatting

import android.content.Context
import android.text.format.DateFormat
import no.fylkestrafikk.tromsbillett.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/** The date as the device's medium date format writes it. */
fun LocalDate.formatDate(context: Context): String =
    DateFormat.getMediumDateFormat(context).format(Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant()))

/** The time of day (24 h or 12 h as the device is set), or "now" when it is the current minute. */
fun LocalDateTime.formatTimeOrNow(context: Context): String {
    // Both sides drop seconds and nanoseconds, so e.g. 14:05:59 matches a clock reading of
    // 14:05:02.
    val now = LocalDateTime.now().withSecond(0).withNano(0)
    if (withSecond(0).withNano(0) == now) {
        return context.getString(R.string.now)
    }
    // Follows the device's 24-hour setting: 14:05 or 2:05 PM.
    val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
    return format(DateTimeFormatter.ofPattern(pattern))
}
