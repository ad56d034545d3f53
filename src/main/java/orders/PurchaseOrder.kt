/*
 * Converts a PurchaseRequest to a Bundle and back, with one private key per field. fromBundle
 * reads the same keys that toBundle writes. It sets the class loader before reading, so the app's
 * own parcelable classes can be rebuilt. It requires the details bundle.
 */
package orders

import android.os.Bundle
import app.pickup2.NewPurchaseDetails
import app.payment3.PaymentResult
import common.Credentials
import common.PaymentInputRequest
import no.calvadex.mobile.restful.TraceId
import purchase.PurchaseRequest

/**
 * The purchase order TicketWorker buys: the purchase's bundle ("d" in the worker's input, by its
 * registry id) and the backend's order id (EXTRA_KEY) once a payment step was confirmed for it.
 */
object PurchaseOrder {
    const val EXTRA_KEY = "purchaseOrder"
    private const val DETAILS = "details"
    private const val METHOD = "methodOfPayment"
    private const val INPUT = "paymentInput"
    private const val CREDENTIALS = "credentials"
    private const val TRACE = "t"

    @JvmStatic
    fun toBundle(purchase: PurchaseRequest): Bundle = Bundle().apply {
        putString(TRACE, purchase.traceId.value)
        putBundle(DETAILS, purchase.details.toBundle())
        putParcelable(METHOD, purchase.methodOfPayment)
        putParcelable(INPUT, purchase.paymentInput)
        putParcelable(CREDENTIALS, purchase.credentials)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): PurchaseRequest {
        // Set before any getParcelable call, because unparcelling app classes from a bundle needs
        // a loader that knows them.
        bundle.classLoader = PurchaseOrder::class.java.classLoader
        // Without a details bundle no request can be built, so the read fails with
        // IllegalArgumentException.
        val details = NewPurchaseDetails(bundle.getBundle(DETAILS) ?: throw IllegalArgumentException("PurchaseOrder uten kjøp"))
        // A missing trace id falls back to the details' own trace id; the three payment fields
        // stay null when absent.
        return PurchaseRequest(
            TraceId(bundle.getString(TRACE) ?: details.traceId.value),
            details,
            bundle.getParcelable<PaymentResult>(METHOD),
            bundle.getParcelable<PaymentInputRequest>(INPUT),
            bundle.getParcelable<Credentials>(CREDENTIALS)
        )
    }
}
