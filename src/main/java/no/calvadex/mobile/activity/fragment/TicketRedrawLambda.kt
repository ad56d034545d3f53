/*
 * Invokes the fragment's redraw for the stored ticket. Cases 1 and 5 pass true as a second
 * argument, and every other index passes the ticket alone.
 */
package no.calvadex.mobile.activity.fragment

import app.model.SecureTicket

class TicketRedrawLambda(private val fragment: ViewTicketFragment, private val ticket: SecureTicket, private val caseIndex: Int) : () -> Unit {
  override fun invoke() = when (caseIndex) {
    0 -> fragment.redraw(ticket)
    // TicketLoadLambda case 0 creates this case.
    1 -> fragment.redraw(ticket, true)
    2 -> fragment.redraw(ticket)
    3 -> fragment.redraw(ticket)
    4 -> fragment.redraw(ticket)
    // TicketLoadLambda case 4 creates this case.
    5 -> fragment.redraw(ticket, true)
    6 -> fragment.redraw(ticket)
    else -> {
      fragment.redraw(ticket)
    }
  }
}
