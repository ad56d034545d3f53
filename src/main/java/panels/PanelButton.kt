package panels

/** A card-notification panel button: its text and tap action (app.ticket.CardAction). */
typealias PanelButton = app.ticket.CardAction
