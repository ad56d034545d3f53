package request

/** The name app.dialog.DeferredAction gives the start-change request of the workers' lost-network reply (kind 24). */
typealias RouteDeletionRequest = request.ChangeTicketStartRequest
