package datetime

import java.time.LocalDateTime

/** Date-time comparisons the ticket actions use. */
object DateTimeChecks {
    /** Whether [time] lies after [other]. */
    @JvmStatic
    fun isAfter(time: LocalDateTime, other: LocalDateTime): Boolean = time.isAfter(other)
}
