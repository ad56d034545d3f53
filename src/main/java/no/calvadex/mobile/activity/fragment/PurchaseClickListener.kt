package no.calvadex.mobile.activity.fragment

import app.model.TicketModel
import app.model.TicketWrapper

/**
 * Row clicks of the expired-purchases list (the rules of PurchaseSummaryListener's variant 0): while
 * selection mode is on, a tap toggles the purchase; otherwise a ticket opens the ticket view. A long
 * press starts selection mode if needed, then selects the purchase.
 */
class PurchaseClickListener(private val fragment: ListInvalidPurchasesFragment) : PurchaseListHost {

    override fun onPurchaseClick(purchase: TicketModel) {
        val context = fragment.context ?: return
        if (fragment.invalidPurchasesViewModel.isActionModeActive()) {
            fragment.purchaseWrapperClickInCAB(purchase)
            return
        }
        // The pickup-code screen (J23) is not in the build yet: only tickets open.
        if (purchase is TicketWrapper) {
            fragment.activity?.startActivity(ViewTicketIntents.createViewTicketIntent(context, purchase, false, null))
        }
    }

    override fun onPurchaseLongClick(purchase: TicketModel): Boolean {
        if (!fragment.invalidPurchasesViewModel.isActionModeActive()) {
            fragment.startPickPurchasesMode()
        }
        fragment.purchaseWrapperClickInCAB(purchase)
        return true
    }
}
