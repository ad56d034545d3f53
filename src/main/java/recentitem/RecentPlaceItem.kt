package recentitem

/** A recent place row: a place item whose placesType is RECENT. */
typealias RecentPlaceItem = app.places.PlaceItem
