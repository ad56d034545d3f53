package app.tickets

/** The ticket operations' name for app.pickup2.FetchTicketReason. */
typealias UpdateReason = app.pickup2.FetchTicketReason
