/*
 * Parses the cached JSON array into known payment methods once, when the object is built; find
 * picks the first method whose type's enum name equals the given string.
 */
package methods

import android.content.Context
import app.model.Cache
import app.payment.PaymentMethodParser
import org.json.JSONArray
import payment.PaymentMethod

/**
 * The methods of payment the backend offers (GET v2/paymentMethods, StopUpdateType.PAYMENT_METHODS):
 * each entry read by PaymentMethodParser; entries of a method this app does not know are left out.
 */
class PaymentMethodList(cache: Cache, context: Context) {
    /**
     * Malformed cache content throws JSONException in the constructor; mapNotNull drops entries
     * the parser returns null for and keeps the backend's order.
     */
    @JvmField
    val methods: List<PaymentMethod> =
        JSONArray(cache.content).let { array -> (0 until array.length()).mapNotNull { PaymentMethodParser.parser(array.getJSONObject(it)) } }

    /** The offered method of [type] (the backend's methodOfPayment name), null when none is offered. */
    fun find(type: String?): PaymentMethod? = methods.firstOrNull { it.type.name == type }
}
