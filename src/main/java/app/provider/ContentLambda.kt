package app.provider

import androidx.compose.runtime.Composable
import app.routeui.RouteHeader
import app.theme.AppTheme
import app.transit.StopItem

/**
 * Themed route header for the given card, showing the names of the from and to stops
 */
internal fun routeHeaderContent(view: RouteCardView): @Composable () -> Unit = {
    AppTheme {
        // Missing or non-stop places show as empty names rather than failing.
        val fromName = (view.purchaseDetails.trip?.fromPlace() as? StopItem)?.stop?.name ?: ""
        val details = view.purchaseDetails
        val toName = (details.trip?.toPlace() as? StopItem)?.stop?.name ?: ""
        RouteHeader(fromName, toName, details.headerDetails())
    }
}
