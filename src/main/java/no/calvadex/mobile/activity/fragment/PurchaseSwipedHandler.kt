/*
 * A swipe handler for an invalid purchase that only writes a debug log with the ticket's id under
 * ListInvalidPurchasesFragment's tag.
 */
package no.calvadex.mobile.activity.fragment

import app.model.TicketModel
import app.util.AppGlobals
import kotlin.jvm.internal.Lambda

class PurchaseSwipedHandler(arity: Int) : Lambda<Unit>(arity), (TicketModel, Int) -> Unit {
    override fun invoke(purchaseSwiped: TicketModel, position: Int) {
        purchaseSwiped.id
        AppGlobals.logger.debug(ListInvalidPurchasesFragment.Companion.TAG, "Invalid purchase swiped: ${purchaseSwiped.id}")
    }

    companion object {
        /**
         * A shared stateless instance of arity 2.
         */
        @JvmField
        val INSTANCE = PurchaseSwipedHandler(2)
    }
}
