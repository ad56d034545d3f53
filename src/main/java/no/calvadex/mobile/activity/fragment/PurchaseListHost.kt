/*
 * Both calls take a TicketModel, so one host serves tickets and the other purchase kinds alike.
 */
package no.calvadex.mobile.activity.fragment

import app.model.TicketModel

/** Handles taps and long presses on the rows of a purchase list. */
interface PurchaseListHost {
    fun onPurchaseClick(purchase: TicketModel)

    /** True when the long press was consumed. */
    fun onPurchaseLongClick(purchase: TicketModel): Boolean
}
