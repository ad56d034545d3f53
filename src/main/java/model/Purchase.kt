package model

/** A purchase row of the lists (a ticket or a pickup code), as the action-bar callbacks name it. */
typealias Purchase = app.model.TicketModel
