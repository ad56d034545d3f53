package no.calvadex.mobile.service

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * BYNAME stand-in for RenewTicketFragment.createIntent while the renew screen is listed: the
 * intent RenewTicketIntents builds (ticket id as the long extra "ti").
 */
object RenewTicketTarget {
    fun createIntent(ticketId: Long, context: Context): Intent =
        Intent().setClassName(context, "no.calvadex.mobile.activity.RenewTicketActivity").putExtra("ti", ticketId)
}
