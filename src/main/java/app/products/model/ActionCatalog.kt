package app.products.model

/** An owner's actions with the filter the sheets pick their buttons by. */
typealias ActionCatalog = TicketFilter
