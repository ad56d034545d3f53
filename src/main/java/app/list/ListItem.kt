package app.list

/** An entry of a travel screen's list, for the Java rows that name this package (same kind as items.ListItem). */
interface ListItem : items.ListItem
