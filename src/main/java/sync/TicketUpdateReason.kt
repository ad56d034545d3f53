package sync

/** The ticket loader's name for app.pickup2.FetchTicketReason. */
typealias TicketUpdateReason = app.pickup2.FetchTicketReason
