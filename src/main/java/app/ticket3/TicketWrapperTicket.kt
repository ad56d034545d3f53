package app.ticket3

import app.model.Ticket
import app.model.TicketWrapper

/** The ticket operations' name for a wrapped ticket's stored row. */
val TicketWrapper.ticket: Ticket
    get() = raw
