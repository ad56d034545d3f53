/*
 * Extension members that give model types the names a result controller reads, each delegating to
 * one existing member. For example, hasAdditionalZones is true for four zones over two named
 * locations and false when the counts are equal.
 */
package app.fragment.controller

import android.view.View
import android.view.ViewGroup
import app.products.model.SeatSelection
import app.tickets2.TicketModule
import no.fylkestrafikk.tromsbillett.R
import ticket.TicketValidAreaDetails

/**
 * Members PurchaseResultController reads that its types don't declare.
 */

/** Builds the module's cards into the screen's module container (ticket_machine_modules, or the view itself). */
fun TicketModule.initialize(view: View) {
    // Falls back to the view itself when it has no such child; that view must then be a ViewGroup,
    // or the cast throws.
    val parent = view.findViewById<ViewGroup>(R.id.ticket_machine_modules) ?: view as ViewGroup
    // Cleared first, so calling this again does not add the cards twice.
    parent.removeAllViews()
    addViews(parent)
}

/** The usage modes an action offers (its modules column: 0 = from/to, 1 = zones). */
val SeatSelection.usageModes: List<Int> get() = items

/** The ticket's area counts more zones than it names, so zones can be picked on top. */
val TicketValidAreaDetails.hasAdditionalZones: Boolean get() = numberOfZones > locations.size

/** The id a ticket is known by in an associated-tickets answer (the backend's ticket id). */
val app.model.Ticket.tripIds: Long get() = ticketId

/** The ticket screen for [ticket], without scrolling or an error to show. */
fun no.calvadex.mobile.activity.fragment.ViewTicketFragment.Companion.createViewTicketIntent(context: android.content.Context, ticket: app.model.TicketWrapper): android.content.Intent =
    no.calvadex.mobile.activity.fragment.ViewTicketIntents.createViewTicketIntent(context, ticket, false, null)
