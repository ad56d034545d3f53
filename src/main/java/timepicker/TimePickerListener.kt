package timepicker

import java.time.ZonedDateTime

/**
 * Told the depart/arrive choice and the date-time picked when a [TimePickerFragment] is confirmed.
 * The host activity or one of its fragments implements it (the travel results screen does).
 */
interface TimePickerListener {
    fun onTimePickerDismissed(isAfter: Boolean, dateTime: ZonedDateTime)
}

/** The name the lazy listener lookup (app.dialog.DeferredAction kind 12) gives the same interface. */
typealias TimePickerCallback = TimePickerListener
