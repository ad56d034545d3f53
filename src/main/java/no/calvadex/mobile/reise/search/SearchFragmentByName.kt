package no.calvadex.mobile.reise.search

import android.content.Context
import android.content.Intent

/**
 * BYNAME stand-off (p1): SearchFragment.Companion.createIntent(context, forTravel, pickingFromPlace)
 * for the travel results while the place search (J39) is listed: SearchByName's intent. When
 * SearchFragment compiles, TravelResultsFragment imports it again and this file goes.
 */
class SearchFragmentByName {
    companion object {
        fun createIntent(context: Context, forTravel: Boolean, pickingFromPlace: Boolean): Intent =
            SearchByName.createIntent(context, forTravel, pickingFromPlace)
    }
}
