package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import app.pickup2.NewPurchaseDetails

/*
 * BYNAME stand-offs (claims.txt) of ConfirmPurchaseFragment's two targets that are still listed:
 * the ticket machine (J10, p8); the card form (J14) is direct since session 11. The fragment imports them under the
 * targets' names; when a target compiles, its owner restores the fragment's use of the real class
 * (delete the alias import line) and deletes the object here.
 */

/** TicketMachineFragment.createIntent by class name (TicketMachineActivity, listed). */
object TicketMachineByName {
    const val TICKET_MACHINE_ACTIVITY = "no.calvadex.mobile.activity.TicketMachineActivity"

    fun createIntent(context: Context, details: NewPurchaseDetails, refreshProducts: Boolean): Intent =
        Intent().setClassName(context, TICKET_MACHINE_ACTIVITY)
            .putExtra(NewPurchaseDetails.CATEGORY_ID.getBundleKey(), details.toParcelable())
            .putExtra("refreshProducts", refreshProducts)
}
