/*
 * Implementations get both values in one call and must accept a null dateTime.
 */
package app.datetime

import java.time.ZonedDateTime

/**
 * Told when a [DateTimePickerDialog] closes: whether the time is a departure (tabs "Nå" and
 * "Avreise") and the picked time, null for now.
 */
interface TimePickerResultListener {
    fun onTimePickerDismissed(isAfter: Boolean, dateTime: ZonedDateTime?)
}
