package newticket

/** The name app.dialog.DeferredAction gives the new-purchase sheet (kind 15). */
internal typealias NewTicketBottomFragment = app.purchase.parcel.TicketSheetFragment
