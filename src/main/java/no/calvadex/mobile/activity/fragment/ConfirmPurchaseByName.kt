package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import app.pickup2.NewPurchaseDetails
import no.calvadex.mobile.restful.TraceId

/*
 * BYNAME stand-offs (claims.txt) of ConfirmPurchaseFragment's two targets that are still listed:
 * the ticket machine (J10, p8) and the card form (J14, p5). The fragment imports them under the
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

/** PaymentInputFragment.createIntent by class name (PaymentInputActivity, listed): the payment page at [url]. */
object PaymentInputByName {
    const val PAYMENT_INPUT_ACTIVITY = "no.calvadex.mobile.activity.PaymentInputActivity"

    fun createIntent(context: Context, traceId: TraceId, url: String, isVipps: Boolean, vippsDescription: String?): Intent =
        Intent().setClassName(context, PAYMENT_INPUT_ACTIVITY)
            .putExtra("traceId", traceId.value)
            .putExtra("confirmationUrl", url)
            .putExtra("createAgreement", false)
            .putExtra("isVipps", isVipps)
            .putExtra("vippsDescription", vippsDescription)
}
