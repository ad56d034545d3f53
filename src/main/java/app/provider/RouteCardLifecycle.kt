package app.provider

import android.content.Intent
import app.fragment.controller.FragmentController
import app.service.Logger2
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

/**
 * The route card's share of the fragment's lifecycle (RealtimeViewLifecycle kind 2, moved out of
 * the hub): a resume redraws the card unless a picker was just opened from it (that result
 * redraws it); result 4042 resubmits the route; permission request 1 redraws.
 * Result 3053 (the third-party launcher, J16) waits for ThirdPartyLauncherActivity.
 */
class RouteCardLifecycle(fragment: FragmentControllerBase, private val target: RouteCardView) : FragmentController(fragment) {

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log(RouteCardView.TAG, "Got activityResult requestCode $requestCode/ resultCode: $resultCode", true)
        if (requestCode == 4042 && resultCode == -1) {
            target.submitRoute()
        }
    }

    override fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Logger2.log(RouteCardView.TAG, "Got RequestPermissions requestCode $requestCode", true)
        if (requestCode == 1) {
            target.updateView()
        }
    }

    override fun handleResume() {
        val routeCardView = target
        if (routeCardView.consumedClick == 0) {
            routeCardView.updateView()
        }
        routeCardView.consumedClick = 0
    }
}
