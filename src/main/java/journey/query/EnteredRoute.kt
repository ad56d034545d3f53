package journey.query

/** The route a purchase is entered on in the ticket machine's route card. */
typealias EnteredRoute = JourneySearchState
