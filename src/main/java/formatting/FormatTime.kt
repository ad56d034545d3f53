/*
 * Converts epoch milliseconds through DateTimeUtils to a date-time, then formats it either as a
 * bare time of day or through DateTimeFormattingKt.formatDateTime.
 */
package formatting

import android.content.Context
import app.fragment.support.DateTimeFormattingKt
import app.ticket2.DateTimeUtils

/**
 * An epoch-millisecond time as text: the date with the weekday when [showWeekDay], the time of day
 * when [showTime] (the pattern of app.util.DateStrings); [showOnlyHourMinute] gives just the time of day.
 */
fun Long.formatTime(context: Context, showTime: Boolean = true, showWeekDay: Boolean = false, showYear: Boolean = false, showOnlyHourMinute: Boolean = false): String {
    val time = DateTimeUtils.fromEpochMillis(this)
    // The bare form uses LocalTime.toString with seconds cleared, giving e.g. 09:30 whatever the
    // device's 12/24-hour setting.
    return if (showOnlyHourMinute) time.toLocalTime().withSecond(0).withNano(0).toString()
    else DateTimeFormattingKt.formatDateTime(time, context, showWeekDay, true, showTime)
}
