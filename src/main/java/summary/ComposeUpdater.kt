/*
 * Routes the panel-less purchase callbacks of PurchaseListHost to the typed ones by the purchase's
 * runtime class. A TicketWrapper goes to the ticket callbacks and a TicketWrapper2 to the
 * pickup-code callbacks, each with a null panel. Subclasses implement only the typed callbacks and
 * must accept a null panel.
 */
package summary

import app.model.TicketModel
import app.model.TicketWrapper
import app.model.TicketWrapper2
import no.calvadex.mobile.activity.fragment.PurchaseListHost
import no.calvadex.mobile.view.module.PickupCodeSummaryPanel
import no.calvadex.mobile.view.module.TicketSummaryPanel

/**
 * The row listener of a purchase list (PurchaseSummaryListener extends it): a tap or long press on a
 * pickup code's or a ticket's row, with the row's panel. A list that reports only the purchase (the
 * receipts list, as a PurchaseListHost) passes no panel.
 */
abstract class ComposeUpdater : PurchaseListHost {
    abstract fun onPurchaseClick(pickupCodeWrapper: TicketWrapper2, pickupCodeSummaryPanel: PickupCodeSummaryPanel?)

    abstract fun onTicketClick(ticketWrapper: TicketWrapper, ticketSummaryPanel: TicketSummaryPanel?)

    abstract fun onPurchaseLongClick(pickupCodeWrapper: TicketWrapper2, pickupCodeSummaryPanel: PickupCodeSummaryPanel?): Boolean

    abstract fun onTicketLongClick(ticketWrapper: TicketWrapper, ticketSummaryPanel: TicketSummaryPanel?): Boolean

    /**
     * A tap on any other kind of TicketModel does nothing.
     */
    override fun onPurchaseClick(purchase: TicketModel) {
        when (purchase) {
            is TicketWrapper -> onTicketClick(purchase, null)
            is TicketWrapper2 -> onPurchaseClick(purchase, null)
        }
    }

    /**
     * A long press on any other kind returns false, reporting it as not handled.
     */
    override fun onPurchaseLongClick(purchase: TicketModel): Boolean = when (purchase) {
        is TicketWrapper -> onTicketLongClick(purchase, null)
        is TicketWrapper2 -> onPurchaseLongClick(purchase, null)
        else -> false
    }
}
