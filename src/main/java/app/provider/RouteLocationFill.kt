package app.provider

import app.transit.AutoDetectedZone
import app.transit.CachedSelection
import app.transit.StopSelection

/**
 * The route card's location callback (DispatchLambda case 23, moved out of the hub): a location
 * found for the device fills the route's empty ends, then the card redraws.
 */
class RouteLocationFill(
    val target: Any?,
    val caseId: Int
) : (CachedSelection?) -> Unit {
    override fun invoke(p1: CachedSelection?) {
        val selection = p1 as CachedSelection
            with(target as RouteCardView) {
                val tag = RouteCardView.TAG
                val r = enteredRoute
                (selection as? AutoDetectedZone)?.zoneItem?.also {
                    // An auto-detected zone fills only empty ends and never overwrites a route the
                    // user entered; the destination is left alone when the purchase details are
                    // read-only.
                    if (r.fromLocation == null) r.fromLocation = selection
                    if (r.toLocation == null && !newPurchaseDetails.isReadOnly()) r.toLocation = selection
                }
                (selection as? StopSelection)?.stopItem?.also {
                    if (r.fromLocation == null) r.fromLocation = selection
                }
                this.updateView()
            }
    }
}
