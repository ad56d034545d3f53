package dates

import java.time.ZonedDateTime

/** True when both times fall on the same calendar day (each in its own zone). */
fun ZonedDateTime.isSameDay(other: ZonedDateTime): Boolean =
    app.fragment.support.DateTimeFormattingKt.isSameDay(this, other)
