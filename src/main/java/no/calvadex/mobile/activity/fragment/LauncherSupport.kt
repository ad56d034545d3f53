package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.model.TicketWrapper

/**
 * The launcher's one-ticket start (FragmentCallback kind 0) opens the ticket screen through the
 * companion's defaults form: not scrolled, no service error (ViewTicketIntents).
 */
fun ViewTicketFragment.Companion.createViewTicketIntentDefaults(context: Context, ticket: TicketWrapper) =
    ViewTicketIntents.createViewTicketIntent(context, ticket, false, null)
