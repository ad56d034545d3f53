package app.places.entity

/** A row of TblRecentPlace (place id, how often it was picked, when last). */
typealias TblRecentPlace = localdb.RecentPlaceEntity
