package ticketstatus

/** A ticket's validity group (TicketWrapper.getStatus(now)), as the change-zones sheet compares it. */
typealias CountGroup = app.model.status.TicketValidity
