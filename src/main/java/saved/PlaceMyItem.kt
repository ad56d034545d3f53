package saved

/** The search list's row of a my-place without location. */
typealias PlaceMyItem = myplace.adapter.MyPlaceUndefinedItem
