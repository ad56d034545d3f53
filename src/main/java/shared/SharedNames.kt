/*
 * Turns epoch milliseconds into a local date-time in the device's zone, and names how error
 * dialogs behave when closed.
 */
package shared

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** Local date-times of the device's zone. */
object DateTimes {
    /**
     * For example, 0 in a zone one hour ahead of UTC gives 1970-01-01T01:00.
     */
    @JvmStatic
    fun toLocalDateTime(epochMillis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())

    @JvmStatic
    fun now(): LocalDateTime = LocalDateTime.now()
}

/** What an error dialog does when closed. */
enum class ErrorActions {
    /** Nothing beyond closing (ErrorDialogController's plain error, result code 0). */
    DEFAULT
}
