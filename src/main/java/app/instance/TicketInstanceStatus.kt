package app.instance

/** An instance from the restore list with whether the backend holds valid tickets for it. */
data class TicketInstanceStatus(val instance: TicketInstance, val validTickets: Boolean)
