package recentplaces

/** Keeps the places picked in the search (TblRecentPlace); the same holder of the database as StopPlace.onClick gets. */
typealias RecentPlaces = app.place.mapping.DatabaseHolder
