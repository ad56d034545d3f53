package core

/** Which way to look for the nearest valid start time. */
typealias TimeBound = app.ticket2.TimeDirection
