package app.ticket2

/** A product owner with its filtered actions, as the purchase sheets load it. */
typealias ActionsData = ProductOwnerWithFilter
