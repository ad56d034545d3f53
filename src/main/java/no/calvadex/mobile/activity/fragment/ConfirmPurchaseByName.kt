package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import app.pickup2.NewPurchaseDetails

/*
 * ConfirmPurchaseFragment opens the ticket machine by class name: it imports the object below
 * under the target's name (TicketMachineFragment).
 */

/** TicketMachineFragment.createIntent by class name (TicketMachineActivity). */
object TicketMachineByName {
    const val TICKET_MACHINE_ACTIVITY = "no.calvadex.mobile.activity.TicketMachineActivity"

    fun createIntent(context: Context, details: NewPurchaseDetails, refreshProducts: Boolean): Intent =
        Intent().setClassName(context, TICKET_MACHINE_ACTIVITY)
            .putExtra(NewPurchaseDetails.CATEGORY_ID.getBundleKey(), details.toParcelable())
            .putExtra("refreshProducts", refreshProducts)
}
