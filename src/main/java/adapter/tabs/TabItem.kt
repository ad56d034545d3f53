package adapter.tabs

import app.search.SearchItem

/** The recent places / recent travels tab row at the top of the empty search, at the selected tab. */
data class TabItem(@JvmField val position: Int) : SearchItem
