package search

/** The name app.dialog.DeferredAction gives a trip end as the new-purchase sheet takes it (kind 15). */
typealias PlaceReference = app.transit.StopItem
