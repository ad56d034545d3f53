/*
 * Builds an analytics event name from a place's type name and the list it was clicked in.
 */
package placeanalytics

import android.content.Context
import no.calvadex.mobile.reise.model.entur.Place
import no.calvadex.mobile.reise.util.adapter.PlaceAdapter.PlacesType

/** Names the analytics event of a click on a place row: the list it was in and the place's kind. */
object PlaceAnalytics {
    @JvmStatic
    fun clickEventName(place: Place, context: Context, placesType: PlacesType): String {
        val list = if (placesType == PlacesType.RECENT) "recents" else "search"
        // Any list type but RECENT counts as search; e.g. a place typed "stop" in a search list
        // gives "did_click_stop_in_search".
        return "did_click_${place.getTypeName(context)}_in_$list"
    }
}
