package filter

/** The travel filter dialog's listener (TravelFilterFragment reports to its target through it). */
typealias TravelFilterListener = app.transport.FilterDismissListener
