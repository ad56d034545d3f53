/*
 * Converts between epoch milliseconds and LocalDateTime using the device's current default zone.
 */
package models

import app.ticket2.DateTimeUtils
import java.time.LocalDateTime
import java.time.ZoneId

/** Epoch milliseconds <-> local date-times in the device's zone. */
object TimeConversion {
    @JvmStatic
    fun toLocalDateTime(epochMillis: Long): LocalDateTime = DateTimeUtils.fromEpochMillis(epochMillis)

    /**
     * atZone moves a time that falls in a spring-forward gap later and takes the earlier offset in
     * an overlap.
     */
    @JvmStatic
    fun toEpochMillis(dateTime: LocalDateTime): Long = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
