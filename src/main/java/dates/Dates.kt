package dates

import java.time.ZonedDateTime

/** True when both times fall on the same calendar day (each in its own zone). */
fun ZonedDateTime.isSameDay(other: ZonedDateTime): Boolean =
    app.fragment.support.DateTimeFormattingKt.isSameDay(this, other)

/** The date [days] days after this calendar's time (negative: before); the calendar itself is unchanged. */
fun java.util.Calendar.addDays(days: Int): java.util.Date =
    (clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_YEAR, days) }.time
