/*
 * Converts one JSON object into a specific PaymentMethod subclass, or returns null when it cannot.
 * The parser reads the shared fields, resolves the methodOfPayment name to a PaymentMethodType,
 * and picks the concrete class from that type. Missing or mistyped fields are caught, logged and
 * turned into null. The companion holds one shared instance, so callers need not create their own.
 */
package app.payment

import app.json.readBooleanOrNull
import app.json.readString
import payment.CreditCardMethod
import payment.InvoiceMethod
import payment.PaymentMethod
import payment.PaymentMethodType
import payment.SavedCardMethod
import payment.VippsMethod
import app.service.Logger2
import org.json.JSONObject

class PaymentMethodParser : (Any?) -> Any? {

    override fun invoke(it: Any?): PaymentMethod? {

        // The cast sits outside the try block, so an input that is not a JSONObject throws to the
        // caller instead of returning null.
        val o = it as JSONObject
        val companion = PaymentMethod

        try {

            // getString and getBoolean throw JSONException when a key is missing or has the wrong
            // type, and the catch below turns that into a logged null; storeLocalInApp is the only
            // field that defaults, to false.
            val displayName = o.getString("displayName")
            val description = o.readString("description")
            val autopay = o.getBoolean("autopay")
            val allowNewPaymentRef = o.getBoolean("allowNewPaymentRef")
            val storeLocalInApp = o.readBooleanOrNull("storeLocalInApp") ?: false
            // An unknown methodOfPayment name returns null straight away, with nothing logged.
            val method = o.getString("methodOfPayment").let {
                PaymentMethodType.fromNameOrNull(it)
            } ?: return null

            // Types other than these four also give null.
            return when (method) {
                PaymentMethodType.ApplePay -> VippsMethod(method, displayName, description, autopay, allowNewPaymentRef, storeLocalInApp)
                PaymentMethodType.Invoice -> InvoiceMethod(method, displayName, description, autopay, allowNewPaymentRef, storeLocalInApp)
                PaymentMethodType.CreditCard -> SavedCardMethod(method, displayName, description, autopay, allowNewPaymentRef, storeLocalInApp)
                PaymentMethodType.NewCreditCard -> CreditCardMethod(method, displayName, description, autopay, allowNewPaymentRef, storeLocalInApp)
                else -> null
            }
        } catch (e: Exception) {
            Logger2.log(companion.logTag(), "New instance failed: $o")
            return null
        }
    }

    companion object {
        val parser = PaymentMethodParser()
    }
}
