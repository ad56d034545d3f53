package fetching

/** The cache modes the ticket screen passes when it fetches (ViewTicketFragment imports this name). */
typealias FallbackMode = app.cache.UpdateMode
