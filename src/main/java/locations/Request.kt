package locations

/** The stop request LocationViewModel publishes: app.transit.StopRequest (its stopDbQuery tells a repeat). */
typealias Request = app.transit.StopRequest
