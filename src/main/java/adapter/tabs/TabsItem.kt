package adapter.tabs

/** The tab row of the empty search (recent places / recent travels). */
typealias TabsItem = TabItem

/** The tab the row shows selected. */
val TabItem.selectedTab: Int get() = position
