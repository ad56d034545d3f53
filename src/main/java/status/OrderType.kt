package status

/** A ticket's status as the purchase details card reads it (TicketWrapper.computeStatus). */
typealias OrderType = app.model.status.TicketStatus
