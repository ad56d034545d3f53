package ticket

/** The name app.dialog.DeferredAction gives the new-purchase sheet's trip request "fjr" (kind 15). */
typealias TicketRequest = app.ticket2.FindJourneyRequest
