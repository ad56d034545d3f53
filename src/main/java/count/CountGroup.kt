package count

/** A ticket's validity group, as the invalid-purchases list selects its rows (PurchaseQuery.excludedStops). */
typealias CountGroup = app.model.status.TicketValidity
