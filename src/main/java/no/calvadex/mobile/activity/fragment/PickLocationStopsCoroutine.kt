/*
 * Coroutine body that hands a loaded stop list to the fragment's stop adapter; while that adapter
 * is null, nothing is submitted.
 */
package no.calvadex.mobile.activity.fragment

import kotlinx.coroutines.CoroutineScope
import stops.StopList

class PickLocationStopsCoroutine(
    private val fragment: PickLocationFragment,
    private val list: StopList,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.stopAdapter?.submitStops(list)
    }
}
