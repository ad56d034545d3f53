/*
 * Suspending callback that hands a stop list to the fragment's zone adapter and does nothing when
 * the adapter is null.
 */
package no.calvadex.mobile.activity.fragment

import zones.StopList

internal class PickLocationZoneLoader(
    private val pickLocationFragment: PickLocationFragment,
    private val list: StopList
) {
    suspend operator fun invoke() {
        pickLocationFragment.zoneAdapter?.submitStops(list)
    }
}
