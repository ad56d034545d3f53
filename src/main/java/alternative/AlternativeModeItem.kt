package alternative

import items.ListItem

/**
 * A results-list row offering another way to travel the searched route. The results view model keeps
 * such rows when it refreshes the list; nothing in this version adds one.
 */
class AlternativeModeItem : ListItem
