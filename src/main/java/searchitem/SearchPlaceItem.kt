package searchitem

/** A place row of the search list (search hit or recent place). */
typealias SearchPlaceItem = app.places.PlaceItem
