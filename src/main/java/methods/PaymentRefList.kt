/*
 * Holds the cached payment-reference array as raw JSON objects, parsed once at construction.
 */
package methods

import android.content.Context
import app.model.Cache
import org.json.JSONArray
import org.json.JSONObject

/**
 * The saved payment references of this instance as the backend lists them (GET v2/paymentReference,
 * StopUpdateType.PAYMENT_REFS), kept as JSON: a reference is made into a ReplacementPaymentRef
 * together with the offered methods (TicketService.loadPaymentRefs).
 */
class PaymentRefList(cache: Cache, context: Context) {
    /**
     * Every element must be a JSON object, and the content must be a valid array, or the
     * constructor throws JSONException.
     */
    @JvmField
    val items: List<JSONObject> =
        JSONArray(cache.content).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
}
