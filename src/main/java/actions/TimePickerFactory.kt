/*
 * Builds the picker for choosing a start time, limiting the allowed hours only on the boundary
 * days of the permitted range.
 */
package actions

import android.content.Context
import android.text.format.DateFormat
import app.dialog.StyledButtonDialog
import app.ticket2.SpecifiedDateTimes
import picker.TimeSetListener
import java.time.LocalDateTime

/**
 * A time dialog starting on [time]'s hour and minute; on the first or the last allowed day of
 * [dateTimes] it allows no time before the earliest or after the latest start.
 */
fun createTimePicker(
    time: LocalDateTime,
    dateTimes: SpecifiedDateTimes,
    context: Context,
    listener: TimeSetListener
): StyledButtonDialog {
    val dialog = StyledButtonDialog()
    dialog.initialize(listener, time.hour, time.minute, 0, DateFormat.is24HourFormat(context))
    val earliest = dateTimes.earliestStart
    val latest = dateTimes.latestStart
    // Only the dates are compared: with the earliest start at 08:30, picking that same day sets
    // the minimum to 08:30. When earliest and latest fall on one day, both limits apply.
    if (time.toLocalDate() == earliest.toLocalDate()) {
        dialog.setMinTime(earliest.hour, earliest.minute, 0)
    }
    if (time.toLocalDate() == latest.toLocalDate()) {
        dialog.setMaxTime(latest.hour, latest.minute, 0)
    }
    return dialog
}
