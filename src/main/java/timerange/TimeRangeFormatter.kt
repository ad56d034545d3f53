/*
 * Formats the span between two instants as hour and minute text, short or spoken, from string and
 * plural resources; instances come only from of().
 */
package timerange

import android.content.Context
import java.time.Duration
import java.time.ZonedDateTime
import no.fylkestrafikk.tromsbillett.R

/** The length of a trip from [start] to [end] as text. */
class TimeRangeFormatter private constructor(val start: ZonedDateTime, val end: ZonedDateTime) {

    /** "1 t 5 min" or, when [spoken], "1 time 5 minutter" (for screen readers). */
    fun format(context: Context, spoken: Boolean): String {
        // An end before start counts as 0 minutes, and toMinutes truncates, so 59 seconds give 0,
        // while 65 minutes give hours 1 and rest 5.
        val minutes = Duration.between(start, end).toMinutes().coerceAtLeast(0)
        val hours = minutes / 60
        val rest = (minutes % 60).toInt()
        val hourText = if (hours > 0) {
            if (spoken) context.resources.getQuantityString(R.plurals.duration_hours_spoken, hours.toInt(), hours.toInt())
            else context.getString(R.string.duration_hours_short, hours.toInt())
        } else null
        // Minutes show when non-zero or when there are no hours, so a 0-minute span still gets a
        // minute text, and exactly 2 hours show only the hour part.
        val minuteText = if (rest > 0 || hours == 0L) {
            if (spoken) context.resources.getQuantityString(R.plurals.duration_minutes_spoken, rest, rest)
            else context.getString(R.string.duration_minutes_short, rest)
        } else null
        // At least one part is always non-null, and the two are joined by one space.
        return listOfNotNull(hourText, minuteText).joinToString(" ")
    }

    companion object {
        fun of(start: ZonedDateTime, end: ZonedDateTime) = TimeRangeFormatter(start, end)
    }
}
