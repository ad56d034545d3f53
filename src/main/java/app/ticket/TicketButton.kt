package app.ticket

/** The purchase sheet's status view (app.fragment.controller.ComponentLayout), as the sheet creates it. */
typealias TicketButton = app.fragment.controller.ComponentLayout
