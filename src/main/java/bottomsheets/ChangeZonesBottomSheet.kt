package bottomsheets

/** The change-zones sheet of the ticket screen. */
typealias ChangeZonesBottomSheet = app.ticket.ui.ChangeZonesBottomSheet
