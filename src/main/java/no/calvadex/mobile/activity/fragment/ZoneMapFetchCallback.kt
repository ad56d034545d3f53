package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.loading.BundleProgressRequest
import app.util.AppGlobals
import app.zonemap.ZoneMapData
import fragments.isFragmentReady
import no.calvadex.mobile.exception.AppException

/**
 * FragmentDataCallback kind 3 (PickZoneOnMapFragment), moved out of the listed R8-merged hub: the
 * zone map fetch's outcome. Whoever brings FragmentDataCallback in deletes kind 3 there.
 */
class ZoneMapFetchCallback(
    context: Context,
    fragment: PickZoneOnMapFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
) : BundleProgressRequest(context, fragment, errorDialogController, offlinePageController, 4101) {
  val target: PickZoneOnMapFragment = fragment

  public override fun onError(e: AppException) {
        AppGlobals.LOGGER.error(PickZoneOnMapFragment.TAG, "Failed to fetch ZoneMap", e)
        (target as PickZoneOnMapFragment).startPickLocationActivity()
  }

  public override fun onSuccess(data: Any?) {
    handleZoneMap(data as ZoneMapData?)
  }

  fun handleZoneMap(data: ZoneMapData?) {
        val fragment = target as PickZoneOnMapFragment
        if (fragment.isFragmentReady()) {
          // A null map sends the user to location picking; nothing happens if the fragment is not
          // ready.
          if (data == null) {
            fragment.startPickLocationActivity()
          } else {
            fragment.drawZoneMap(data)
          }
        }
  }
}
