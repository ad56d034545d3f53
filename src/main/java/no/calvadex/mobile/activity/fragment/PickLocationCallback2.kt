/*
 * Forwards one callback value to PickLocationFragment. Index 0 passes an autodetected zone result,
 * and any other index treats the value as new search text and sends a stop request.
 */
package no.calvadex.mobile.activity.fragment

import app.transit.CachedSelection
import callback.Callback
import kotlin.jvm.internal.Lambda

class PickLocationCallback2(val fragment: PickLocationFragment, val index: Int) : Lambda<Unit>(1), Callback {

  override fun invoke(p: Any?): Unit {
    when (index) {
      0 -> {
        fragment.onAutodetectZoneResult(p as CachedSelection)
        return Unit
      }
      else -> {
        // A null string is stored as empty. The request is then built from that text and
        // timeOfFixMs and passed to setRequest with false.
        val str = p as String?
        fragment.searchString = str ?: ""
        val request = fragment.createStopRequest(fragment.searchString, fragment.timeOfFixMs)
        fragment.locationViewModel.setRequest(request, false)
        return Unit
      }
    }
  }
}
