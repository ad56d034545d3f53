package ticketstatus

/** How a ticket is shown (valid, before valid, ..., INVALID): the ticket's TicketValidity (TicketWrapper.getStatus(now)). */
typealias TicketDisplayState = app.model.status.TicketValidity
