package no.calvadex.mobile.service.ticket

import android.content.Context
import android.os.Bundle
import android.os.Message
import app.analytics.AnalyticsLogger
import app.analytics.ErrorType
import app.cache.UpdateMode
import app.error.ErrorInfo
import app.model.TicketWrapper
import app.parsing.TicketParser
import app.payment2.TicketService
import app.pubsub.TraceIdPubSub
import app.remote.ContinuationListener
import app.remote.MyPlaceItem
import app.request.PaymentTopic
import app.service.ServiceMessage
import app.ticket.query.PurchaseQuery
import app.tickets.TicketRepository
import app.upgrade.AppStatusHolder
import app.widget.TicketCommand
import no.calvadex.mobile.exception.MessageException
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject

/**
 * The ticket worker's CHANGE_ZONES operation (J20): the ticket of the change's order gets the zones
 * the change-zones screen gave ([request] = ChangeZonesRequest's bundle: t, oi, zf, noz, zv, zt, vaz)
 * through POST v2/ticket/{ref}/zones; the answered ticket is stored as the other ticket operations do.
 */
class ChangeZonesOperation(
    private val dataStoreManager: AppStatusHolder,
    private val context: Context,
    private val request: Bundle,
    private val targetClassName: String,
) : () -> Any {
    val traceId = TraceId(request.getString("t") ?: throw IllegalStateException("ChangeTicketZonesRequest uten traceId"))

    override fun invoke(): Any {
        val orderId = request.getLong("oi")
        val ticket = TicketService.loadPurchases(dataStoreManager, context, traceId, PurchaseQuery(), UpdateMode.WITH_FALLBACK)
            .filterIsInstance<TicketWrapper>().firstOrNull { it.raw.associatedOrderId == orderId } ?: throw IllegalArgumentException()
        val rawTicket = TicketRepository.findSecureTicket(dataStoreManager, context, traceId, ticket.raw.primaryKey)?.rawTicket
            ?: throw IllegalArgumentException()
        val body = JSONObject().put("zoneFrom", request.getString("zf")).put("zoneVia", request.getString("zv"))
            .put("zoneTo", request.getString("zt")).put("nrOfZones", request.getInt("noz")).put("validAllZones", request.getBoolean("vaz"))
        val result = TraceIdPubSub.send(dataStoreManager, context, TraceIdPubSub.defaultOptions(), traceId,
            setOf(PaymentTopic.TICKET, PaymentTopic.ERROR)) { spanId, _ ->
            ContinuationListener.traceIdFactory.dispatch(
                MyPlaceItem(dataStoreManager, context, "v2/ticket/" + rawTicket.ticketRef + "/zones", body, callback = spanId, traceId = traceId))
        }
        when (result.topic) {
            PaymentTopic.TICKET -> {
                TicketRepository.applyTicketResponse(dataStoreManager, context, traceId, TicketParser.parse(result.json))
                TicketRepository.refreshTickets(context, dataStoreManager, traceId)
                return ServiceMessage(targetClassName, traceId, AnalyticsLogger.message(ErrorType.NONE), false)
            }
            PaymentTopic.ERROR -> throw MessageException(ErrorInfo.fromJson(context, result.json), null, traceId, 6)
            else -> throw IllegalStateException("Invalid topic " + result.topic)
        }
    }

    /** The reply when the network went away: the ticket screen offers no retry for this operation. */
    fun lostNetwork(): Message = Message.obtain().also {
        it.what = 1
        it.data = Bundle().apply { putInt(TicketCommand.key(), TicketCommand.CHANGE_ZONES.ordinal) }
    }
}
