package binding

/** Where the ticket card reads its stored tickets from: the app's ticket DAO. */
typealias TicketRepository = app.db.dao.TicketStore
