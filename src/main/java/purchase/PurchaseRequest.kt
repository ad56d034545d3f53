/*
 * Holds a purchase being confirmed and turns an up-front payment option into a method of payment.
 * The secondary constructor lets Java pass a PaymentOption. A null option leaves the method unset,
 * and payment input and credentials always start null, to be filled in later through the mutable
 * fields.
 */
package purchase

import app.payment3.PaymentResult
import app.payment3.SavedPaymentChoice
import payment.PaymentMethod
import app.pickup2.NewPurchaseDetails
import common.Credentials
import common.PaymentInputRequest
import no.calvadex.mobile.restful.TraceId

/** A payment choice made up front (a method, saved or not), as the view model makes it for a free purchase. */
class PaymentOption(val method: PaymentMethod, val saved: Boolean, val name: String?, val description: String?) {
    /**
     * Wraps the option's four values, unchanged, in a SavedPaymentChoice.
     */
    fun toChoice(): MethodOfPayment = SavedPaymentChoice(method, saved, name, description)
}

/** The method of payment picked for a purchase: a saved reference or a method (app.payment3.PaymentResult). */
typealias MethodOfPayment = PaymentResult

/**
 * A purchase being confirmed: what is bought ([details]), its trace id, the picked method of
 * payment, the payment step the backend asked for and the credentials the user entered.
 */
class PurchaseRequest(
    @JvmField val traceId: TraceId,
    @JvmField val details: NewPurchaseDetails,
    @JvmField var methodOfPayment: MethodOfPayment? = null,
    @JvmField var paymentInput: PaymentInputRequest? = null,
    @JvmField var credentials: Credentials? = null
) {
    /** Java form of the defaulted constructor (PurchaseDetailsViewModel); the mask is ignored. */
    constructor(traceId: TraceId, details: NewPurchaseDetails, paymentOption: PaymentOption?, mask: Int) :
        this(traceId, details, paymentOption?.toChoice(), null, null)
}
