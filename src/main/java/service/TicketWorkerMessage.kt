package service

/** The ticket screen's name for a ticket worker's reply (target class, trace id, message). */
typealias TicketWorkerMessage = app.service.ServiceMessage
