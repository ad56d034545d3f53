package header

import items.ListItem

/** The day header between trip proposals of another day than the search's: the weekday's name. */
data class TravelHeaderItem(val dayOfWeek: String) : ListItem
