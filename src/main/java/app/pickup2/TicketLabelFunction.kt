/*
 * Builds a one-line text label from a ticket object; the mode fixed at construction decides which
 * type the input is cast to, and the companion holds one shared instance per mode.
 */
package app.pickup2

import app.model.TicketModel
import app.model.TicketWrapper
import app.util.ticketTimeText

class TicketLabelFunction(val mode: Int) : (Any) -> Any {

    fun label(purchase: TicketModel): String = "${purchase.info().text()} ${purchase.productTemplate().name}"

    /**
     * A wrong input type throws ClassCastException; modes 0 and 1 give identical output, and any
     * other mode takes the TicketWrapper branch.
     */
    override operator fun invoke(input: Any): Any = when (mode) {
        0 -> label(input as TicketModel)
        1 -> label(input as TicketModel)
        else -> {
            val ticketWrapper = input as TicketWrapper
            "${ticketWrapper.ticketTimeText()} ${ticketWrapper.productTemplate.name}"
        }
    }

    companion object {
        @JvmField
        val PURCHASE_LABEL: TicketLabelFunction = TicketLabelFunction(0)

        @JvmField
        val RECEIPT_LABEL: TicketLabelFunction = TicketLabelFunction(1)

        @JvmField
        val TICKET_LABEL: TicketLabelFunction = TicketLabelFunction(2)
    }
}
