package pickup

/** A stored pickup code with its product, travellers and area (the pickup-code model). */
typealias PickupCodeWrapper = app.model.TicketWrapper2
