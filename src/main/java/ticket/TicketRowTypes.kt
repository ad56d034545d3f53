package ticket

/** The validity group of a ticket row (the list's CountGroup). */
typealias CountGroup = app.model.status.TicketValidity

/** A ticket's status (cancelled, pending, valid, expired...), grouped by [CountGroup]. */
typealias TicketStatus = app.model.status.TicketStatus

/** The model a ticket summary row is bound from. */
typealias FragmentSnackbarFactory = app.model.TicketModel
