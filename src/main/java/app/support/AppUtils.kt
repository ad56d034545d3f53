/*
 * Formats the ticket widget's rows: converts dp to pixels, and builds a validity line that adds
 * the end time while the ticket is still valid.
 */
package app.support

import android.content.Context
import app.model.TicketWrapper
import app.ticket2.DateTimeUtils
import no.fylkestrafikk.tromsbillett.R
import java.time.format.DateTimeFormatter

/** Helpers of the home-screen ticket widget's rows. */
object AppUtils {

    /**
     * Forwards to app.util.dpToPx.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = app.util.dpToPx(dp, context)

    /**
     * The row's validity line at [now]: the ticket's status, and while it has an end the time it
     * ends ("Gyldig til 12.30"); [compact] leaves the date out even on another day.
     */
    @JvmStatic
    fun formatValidity(context: Context, now: Long, ticket: TicketWrapper, compact: Boolean): CharSequence {
        val expiry = ticket.getExpiryMillis()
        val status = ticket.getStatusText(context)
        // A ticket with no end (expiry zero or negative) or an end already past shows only its
        // status. When expiry equals now, the time is still shown.
        if (expiry <= 0L || expiry < now) return status
        val end = DateTimeUtils.fromEpochMillis(expiry)
        // Compares calendar dates, so a ticket ending at 00.10 that is viewed at 23.50 the day
        // before counts as ending on another day.
        val sameDay = DateTimeUtils.fromEpochMillis(now).toLocalDate() == end.toLocalDate()
        // On the same day the line shows "12.30". On a later day it shows "14.03 12.30" (day and
        // month first), unless compact.
        val pattern = if (compact || sameDay) "HH.mm" else "dd.MM HH.mm"
        val time = end.format(DateTimeFormatter.ofPattern(pattern))
        // The status and the formatted time fill the placeholders of widget_valid_until.
        return context.getString(R.string.widget_valid_until, status, time)
    }
}
