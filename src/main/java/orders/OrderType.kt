package orders

/** How a purchase is delivered: a ticket on this phone or a pickup code for someone else. */
typealias OrderType = app.ticket.OrderType
