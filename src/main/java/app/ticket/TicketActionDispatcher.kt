/*
 * When invoked, runs one ticket action on the holder's fragment, chosen by the index fixed at
 * construction.
 */
package app.ticket

import no.calvadex.mobile.activity.fragment.TicketLoadLambda
import no.calvadex.mobile.activity.fragment.ViewTicketHolder

class TicketActionDispatcher(
    val holder: ViewTicketHolder,
    val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        val f = holder.fragment
        when (index) {
            // Index 0 fetches the secure ticket and passes a load lambda built from the fragment
            // with kind 2.
            0 -> f.fetchSecureTicket(TicketLoadLambda(f, 2))
            1 -> f.displayConfirmCancelDialog()
            2 -> f.displayConfirmSetExpirationDate()
            3 -> f.startActivityChangeStartDate()
            // A carnet product asks to confirm a carnet consume instead of starting the ticket
            // now.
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
