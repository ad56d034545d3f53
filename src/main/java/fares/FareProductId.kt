package fares

/** The kind of ticket a purchase makes (mobile ticket or pre-purchase): the passenger picker keys its saved counts by it. */
typealias FareProductId = app.ticket.OrderType
