package purchase

/** The ticket screen's name for app.pickup2.FetchTicketReason. */
typealias FetchTicketReason = app.pickup2.FetchTicketReason
