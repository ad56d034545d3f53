package app.ticket

import no.calvadex.mobile.activity.fragment.ViewTicketHolder

class TicketActionDispatcher(
    val holder: ViewTicketHolder,
    val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Each index maps to one ticket action on the holder's fragment; any index above 6 repeats
        // the purchase.
        val f = holder.fragment
        when (index) {
            // The secure ticket is fetched again and the screen redrawn with it.
            0 -> f.fetchSecureTicket { ticket -> f.redraw(ticket) }
            1 -> f.displayConfirmCancelDialog()
            2 -> f.displayConfirmSetExpirationDate()
            3 -> f.startActivityChangeStartDate()
            // For index 4, carnet products are consumed and other tickets are started now.
            4 -> if (f.ticket.product.isCarnet()) {
                f.displayConfirmCarnetConsume()
            } else {
                f.displayConfirmStartTicketNow()
            }

            5 -> f.doOpenChangeZonesBottomFragment()
            6 -> f.startActivityPurchaseAdditionalTicket()
            else -> f.doRepeatPurchase()
        }
    }
}
