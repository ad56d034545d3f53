package adapter

/** An entry of the travel results list (the travel part's list-entry interface). */
typealias AdapterItem = items.ListItem
