/*
 * Shows the purchase details layout when invoked with index 0, and hides it for any other index.
 */
package app.ticket

import android.view.View
import no.calvadex.mobile.view.module.PurchaseDetailsView

class PurchaseDetailsVisibility(
    val view: PurchaseDetailsView,
    val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        view.detailsLayout.visibility =
            if (index == 0) View.VISIBLE else View.GONE
    }
}
