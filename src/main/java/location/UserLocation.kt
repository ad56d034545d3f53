package location

/** A location fix as the location controller hands it to the search screen. */
typealias UserLocation = app.transit.CachedSelection
