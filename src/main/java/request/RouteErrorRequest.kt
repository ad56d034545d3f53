package request

/** The name app.dialog.DeferredAction gives the carnet-consume request of the workers' lost-network reply (kind 23). */
typealias RouteErrorRequest = request.TicketBundleRequest
