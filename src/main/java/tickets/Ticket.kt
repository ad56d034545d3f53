package tickets

/**
 * The ticket screen's ticket: the same thing as app.model.TicketWrapper (its secure form is
 * app.model.SecureTicket, which extends it). Ticket(bundle) reads what toBundle() and
 * ViewTicketIntents.createViewTicketIntent put under TicketWrapper.TICKET_ORDER.
 */
typealias Ticket = app.model.TicketWrapper
