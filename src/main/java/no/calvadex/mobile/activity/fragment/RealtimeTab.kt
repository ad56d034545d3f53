/*
 * Lists the Departures screen's two tabs, each carrying the string resource used as its title.
 */
package no.calvadex.mobile.activity.fragment

import androidx.annotation.StringRes
import no.fylkestrafikk.tromsbillett.R

/** The Departures screen's tabs, in page order (a tab's ordinal is its pager position). */
enum class RealtimeTab(@StringRes val titleRes: Int) {
    FAVORITES(R.string.realtime_tab_favorites),
    NEARBY(R.string.realtime_tab_nearby)
}
