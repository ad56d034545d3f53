package myplaceitem

/** The search list's row for a result that is one of my places (SearchActionFunction mode 5). */
typealias MyPlaceItem = myplace.MyPlaceDefinedItem
