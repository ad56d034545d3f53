package workers

/** The ticket screen's name for the ticket worker's operations (one enum: app.widget.TicketCommand). */
typealias TicketWorkerAction = app.widget.TicketCommand
