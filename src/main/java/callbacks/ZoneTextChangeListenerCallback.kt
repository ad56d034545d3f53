/*
 * Turns each change of the zone search text into a new zone request on the fragment's view model,
 * carrying the saved location along.
 */
package callbacks

import app.transit.CachedSelection
import callback.Callback
import no.calvadex.mobile.activity.fragment.PickLocationFragment

/**
 * The zone search field's text callback: the typed text becomes the fragment's searchString and a
 * new zone request (with the detected zone, [savedLocation], marked current).
 */
class ZoneTextChangeListenerCallback(val fragment: PickLocationFragment, val savedLocation: CachedSelection?) : Callback {
    override fun invoke(data: Any?) {
        val str = data as String?
        fragment.searchString = str ?: ""
        val request = fragment.createZoneRequest(fragment.searchString, savedLocation)
        fragment.locationViewModel.setZoneRequest(request, false)
    }
}
