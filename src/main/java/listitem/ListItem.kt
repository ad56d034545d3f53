package listitem

/** An entry of a travel screen's list (the travel part's one marker interface). */
typealias ListItem = items.ListItem
