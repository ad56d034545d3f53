package travelsearchitem

/** A previous from/to search, returned to the travel tab as it is. */
typealias PreviousTravelSearchItem = app.parcel.PreviousTravelItem
