/*
 * Formats an epoch-millisecond time with the platform's DateUtils, using the device's locale and
 * time zone.
 */
package app.util2

import android.content.Context
import android.text.format.DateUtils

/** This time (milliseconds) as the phone writes it: the time only, or with the date as well. */
fun Long.formatRelativeTime(context: Context, timeOnly: Boolean = false, withDate: Boolean = false): String {
    // withDate is checked first, so it wins when both flags are true.
    val flags = when {
        withDate -> DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        timeOnly -> DateUtils.FORMAT_SHOW_TIME
        else -> DateUtils.FORMAT_SHOW_TIME
    }
    return DateUtils.formatDateTime(context, this, flags)
}
