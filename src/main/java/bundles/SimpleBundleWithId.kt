package bundles

/** A request bundle with its own id, as the ticket screen hands it to TicketWorker (ViewTicketFragment imports this name). */
typealias SimpleBundleWithId = app.cart.BundleWithId
