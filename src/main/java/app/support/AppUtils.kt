package app.support

import android.content.Context
import app.model.TicketWrapper
import no.fylkestrafikk.tromsbillett.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Helpers of the home-screen ticket widget's rows. */
object AppUtils {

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
        if (expiry <= 0L || expiry < now) return status
        val sameDay = now / 86_400_000L == expiry / 86_400_000L
        val pattern = if (compact || sameDay) "HH.mm" else "dd.MM HH.mm"
        val time = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(expiry))
        return context.getString(R.string.widget_valid_until, status, time)
    }
}
