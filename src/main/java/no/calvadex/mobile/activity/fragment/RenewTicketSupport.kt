package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import app.model.TicketWrapper

/** The ticket screen's intent for [ticket] (the renew page's name for ViewTicketIntents.createViewTicketIntent). */
fun ViewTicketFragment.Companion.createViewTicketIntent(context: Context, ticket: TicketWrapper, scrollTo: Boolean, serviceException: Exception?): Intent =
    ViewTicketIntents.createViewTicketIntent(context, ticket, scrollTo, serviceException)
