/*
 * Buys tickets for one purchase request and answers the confirm screen with a Message. invoke
 * either posts a new order built by orderJson and waits on the trace id's pub-sub for the
 * backend's reply, or reads back an existing order when orderId is set. The order's paymentStatus
 * then picks the reply: anything but PAID asks for payment input, while PAID fetches the first
 * ticket and packs it into the message. The returned ServiceMessage is addressed to
 * targetClassName under the request's trace id.
 */
package no.calvadex.mobile.service.ticket

import android.content.Context
import android.os.Bundle
import android.os.Message
import app.error.ErrorInfo
import app.payment3.PaymentResult
import app.pubsub.TraceIdPubSub
import app.remote.ContinuationListener
import app.remote.GetRequest
import app.remote.MyPlaceItem
import app.request.PaymentTopic
import app.service.ServiceMessage
import app.ticket2.DateTimeUtils
import app.ticket2.ReplacementPaymentRef
import app.tickets.TicketRepository
import app.upgrade.AppStatusHolder
import common.PaymentInputRequest
import messages.PurchaseOrderMessage
import no.calvadex.mobile.exception.MessageException
import org.json.JSONArray
import org.json.JSONObject
import purchase.PurchaseRequest
import room.PurchasedItem
import ticket.TraceIdFactory

/**
 * TicketWorker's purchase for the confirm-purchase screen ([targetClassName]). A new order is posted
 * (POST v2/purchase: template, zones, travellers, start and method of payment; the backend answers
 * PAYMENT_ACTION with the order); an order whose payment step the user came back from ([orderId]) is
 * read again (GET v2/purchase/{orderId}). An order that is not paid asks the screen for payment input
 * (its payment page); a paid one has its tickets fetched and stored, and the first is shown. A backend
 * ERROR is thrown as a MessageException, which the worker turns into the screen's error reply.
 */
class PurchaseTask(
    private val dataStoreManager: AppStatusHolder,
    private val context: Context,
    private val purchase: PurchaseRequest,
    private val orderId: String?,
    private val targetClassName: String
) : () -> Any {

    override fun invoke(): Any {
        val traceId = purchase.traceId
        val order = if (orderId == null) {
            // The lambda posts the order and passes the span id as its callback. send listens on
            // the two topics given, so the reply comes back as either PAYMENT_ACTION or ERROR.
            val result = TraceIdPubSub.send(dataStoreManager, context, TraceIdPubSub.defaultOptions(), traceId,
                setOf(PaymentTopic.PAYMENT_ACTION, PaymentTopic.ERROR)) { spanId, _ ->
                ContinuationListener.traceIdFactory.dispatch(
                    MyPlaceItem(dataStoreManager, context, "v2/purchase", orderJson(), callback = spanId, traceId = traceId))
            }
            // Any topic other than PAYMENT_ACTION becomes a MessageException built from the
            // reply's JSON, so a refused order never reaches the status check below.
            if (result.topic != PaymentTopic.PAYMENT_ACTION) {
                throw MessageException(ErrorInfo.fromJson(context, result.json), null, traceId, 6)
            }
            result.json
        } else {
            JSONObject(TraceIdFactory.send(GetRequest(dataStoreManager, context, "v2/purchase/$orderId", ArrayList<Any>(), null, traceId, null, 16 or 64)))
        }
        val message = Message.obtain()
        val data = Bundle()
        // The comparison is exact: "PAID" takes the ticket branch, while "paid" or "PENDING" both
        // ask for payment input. A missing paymentStatus key throws JSONException.
        if (order.getString("paymentStatus") != "PAID") {
            message.what = PurchaseOrderMessage.PAYMENT_INPUT_REQUESTED.ordinal
            // orderId is required here, but paymentUrl is read with optString, so an order without
            // a payment page still yields a request.
            data.putParcelable(PaymentInputRequest.PARCEL_KEY,
                PaymentInputRequest(order.getString("orderId"), order.optString("paymentUrl")))
        } else {
            // Only the first ticket reference is used. An empty ticketRefs array throws
            // JSONException before any fetch.
            val ticket = TicketRepository.fetchTicket(dataStoreManager, context, traceId,
                order.getJSONArray("ticketRefs").getString(0)).first()
            message.what = PurchaseOrderMessage.PURCHASE_SUCCESS_VIEW_TICKET.ordinal
            data.putString("t", traceId.value)
            data.putBundle(PurchasedItem.BUNDLE_KEY, PurchasedItem.toBundle(ticket))
        }
        message.data = data
        return ServiceMessage(targetClassName, traceId, message, false)
    }

    /** The order: what the confirm screen shows (details) and the picked method of payment. */
    private fun orderJson(): JSONObject {
        val details = purchase.details
        val json = JSONObject()
        // JSONObject.put with a null value removes the key, so an order without a template omits
        // productTemplateId.
        json.put("productTemplateId", details.productTemplate?.id)
        val route = details.route
        val from = route?.fromLocation?.getPlace()?.zone?.zoneId
        if (from != null) {
            json.put("fromZoneId", from)
            // A route with a from-zone sends a zone pair, and the to-zone falls back to the
            // from-zone: from Z1 with no destination zone sends Z1 to Z1. Without a from-zone only
            // a zone count is sent, defaulting to 1.
            json.put("toZoneId", route?.toLocation?.getPlace()?.zone?.zoneId ?: from)
        } else {
            json.put("nrOfZones", route?.numberOfZones ?: 1)
        }
        val passengers = JSONArray()
        // Only profiles with a positive count are sent: {adult: 2, child: 0} gives one entry with
        // count 2. The passengers array is put even when it ends up empty.
        details.profiles?.profileToCount?.forEach { (item, count) ->
            if (count > 0) passengers.put(JSONObject().put("profileId", item.profile.id).put("count", count))
        }
        json.put("passengers", passengers)
        json.put("startDate", DateTimeUtils.toEpochMillis(details.getEffectiveStartDate()).toString())
        val method: PaymentResult? = purchase.methodOfPayment
        if (method != null) {
            json.put("methodOfPayment", method.isSelectable().name)
            if (method is ReplacementPaymentRef) json.put("paymentReferenceId", method.reference)
        }
        return json
    }
}
