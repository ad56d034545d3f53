package filter

/** Told the chosen transport types and change time when the travel filter closes. */
typealias FilterDismissListener = app.transport.FilterDismissListener
