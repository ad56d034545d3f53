/*
 * A no-argument action that opens the purchase screen host with a source chosen by kind: 0
 * realtime favorites, 1 travel planner, anything else tickets.
 */
package app.home.ui

import kotlin.jvm.internal.Lambda
import app.viewmodel.PurchaseScreenHost

class NavigateAction(
    val navigator: PurchaseScreenHost,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> navigator.open(PurchaseSource.RealtimeFavorites)
            1 -> navigator.open(PurchaseSource.TravelPlanner)
            else -> navigator.open(PurchaseSource.Tickets)
        }
        return Unit
    }
}
