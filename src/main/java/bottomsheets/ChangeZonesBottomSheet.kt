package bottomsheets

/** The change-zones sheet of the ticket screen (J20). */
typealias ChangeZonesBottomSheet = app.ticket.ui.ChangeZonesBottomSheet
