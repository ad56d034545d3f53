package panels

/** A card-notification panel button (text + tap action), as ViewTicketFragment builds it under this name. */
typealias PanelAction = app.ticket.CardAction

/** The card-notification panel size ViewTicketFragment imports under this name. */
typealias PanelSize = app.ticket.PanelSize
