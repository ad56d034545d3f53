package app.model

/** The ticket row TicketWrapper wraps under its own name: the tickets table's TicketInfo. */
typealias Ticket = TicketInfo
