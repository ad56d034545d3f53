package app.ticket

import app.model.TicketInfo
import app.model.TicketWrapper
import no.calvadex.mobile.activity.fragment.ViewTicketFragment

// What the ticket card's actions (TicketActionDispatcher) read from the ticket screen.

/** The ticket the screen shows. */
internal val ViewTicketFragment.ticket: TicketWrapper get() = getTicket()

/** The ticket's bought product as stored (carnet or not). */
internal val TicketWrapper.product: TicketInfo get() = raw
