/*
 * Dispatches PickZoneOnMapFragment callbacks by kind, casting the untyped argument to the type
 * each kind expects.
 */
package no.calvadex.mobile.activity.fragment

import app.ticket2.CountPair
import app.transit.CachedSelection
import kotlin.jvm.internal.Lambda

class PickZoneMapHandler(
    val fragment: PickZoneOnMapFragment,
    val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val zonePicked = p1 as String
                fragment.onTilePicked(zonePicked)
            }
            1 -> {
                val progress = p1 as CountPair
                // Progress updates are posted to the UI thread, and nothing happens if the
                // fragment is not attached to an activity.
                fragment.getActivity()?.runOnUiThread(ProgressUpdateRunnable(29, fragment, progress))
            }
            else -> {
                val selection = p1 as CachedSelection?
                fragment.onDetectedLocation(selection)
            }
        }
    }
}
