package app.ticket2

/** The check mark of a selectable purchase row (the list rows' name for app.ticket.CheckedState). */
typealias CheckedState = app.ticket.CheckedState
