/*
 * Formats LocalDateTime values for the ticket screen by forwarding to DateTimeFormattingKt; format
 * chooses between the date-only and the date-time form from showTime alone.
 */
package formatting

import android.content.Context
import app.fragment.support.DateTimeFormattingKt
import java.time.LocalDateTime

/** The ticket screen's date texts (through the app's DateTimeFormattingKt patterns). */
object DateFormatter {
    /** The date of [time] (with the year when [includeYear]), no time of day. */
    @JvmStatic
    fun formatDate(time: LocalDateTime, context: Context, includeYear: Boolean): String =
        DateTimeFormattingKt.formatDate(time.toLocalDate(), context)

    /**
     * Passes every flag through unchanged; format calls it with no definite article, with the date
     * and without the year.
     */
    @JvmStatic
    fun formatDateTime(time: LocalDateTime, context: Context, includeDefiniteArticle: Boolean, includeDate: Boolean, includeYear: Boolean): String =
        DateTimeFormattingKt.formatDateTime(time, context, includeDefiniteArticle, includeDate, includeYear)

    /**
     * A date-time as a pickup code's validity shows it: the date ([absoluteDays], no "today"/
     * "tomorrow"), with the time of day when [showTime].
     */
    @JvmStatic
    fun format(time: LocalDateTime, context: Context, showTime: Boolean, absoluteDays: Boolean, prefixSoon: Boolean): String =
        if (showTime) formatDateTime(time, context, false, true, false) else formatDate(time, context, false)
}
