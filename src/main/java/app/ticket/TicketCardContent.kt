/*
 * Index 0 composes carnet details from the panel's event queue; any other index composes the
 * index-0 content inside the app theme.
 */
package app.ticket

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import app.util2.CarnetDetails
import no.calvadex.mobile.view.module.TicketCardPanel

class TicketCardContent(
    private val panel: TicketCardPanel,
    private val index: Int,
) {
    @Composable
    fun Content() {
        when (index) {
            0 -> CarnetDetails(panel.eventQueue)
            else -> AppTheme { TicketCardContent(panel, 0).Content() }
        }
    }
}
