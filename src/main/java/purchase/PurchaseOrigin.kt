package purchase

/** Where a purchase was started from (ViewTicketFragment imports this name). */
typealias PurchaseOrigin = app.pickup2.PurchaseSource
