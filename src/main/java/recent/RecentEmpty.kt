/*
 * Aliases the empty recent row and exposes two RecentItemType values as static fields for Java
 * callers.
 */
package recent

import app.recent.RecentItemType

/** The empty recent-places / recent-travels row. */
typealias RecentEmptyItem = app.recent.EmptyRecentItem

/** The search screen's names of the recent lists. */
object RecentType {
    @JvmField val RECENT_PLACES = RecentItemType.PLACES
    @JvmField val RECENT_TRAVELS = RecentItemType.TRAVELS
}
