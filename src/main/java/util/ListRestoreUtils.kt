/*
 * Copies a list into an ArrayList and formats a millisecond timestamp with Android's DateUtils.
 */
package util

import android.content.Context
import android.text.format.DateUtils

/** The elements in an ArrayList of their own (what an intent's list extra takes). */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/**
 * A point in time (ms) as the restore list shows when a backup was made: its [day] and/or [time].
 */
fun Long.toEventTime2(context: Context, day: Boolean, time: Boolean): String? {
    var flags = 0
    // Asking for the day always adds the year, so a day-only call gives the date and year with no
    // clock time.
    if (day) flags = flags or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
    if (time) flags = flags or DateUtils.FORMAT_SHOW_TIME
    return DateUtils.formatDateTime(context, this, flags)
}
