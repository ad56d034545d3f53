/*
 * Runs one of several ticket actions, chosen by `variant`, behind a single no-argument function
 * object. Variants 0–4 go through `perform`, which checks a code string and reports the outcome
 * through one of two callbacks. Every other variant goes through `body`, which looks up the stored
 * ticket, sends a server request or a ticket update under the request's trace id, and returns a
 * `ServiceMessage`. The meaning of each of the four captured values depends on the variant, so a
 * constructor and the branch that reads its values must agree on which slot holds what.
 */
package app.ticket3

import android.content.Context
import android.os.Bundle
import android.os.Message
import app.analytics.AnalyticsLogger
import app.analytics.ErrorType
import app.cache.CacheKey
import app.data.DataStoreManager
import app.error.ErrorInfo
import app.login.ApiHolder
import app.model.TicketModel
import app.parsing.TicketParser
import app.payment2.TicketService
import app.pubsub.TraceIdPubSub
import app.remote.ConsentRequestSender
import app.remote.StartDateRequest
import app.request.PaymentTopic
import app.service.ServiceMessage
import app.ticket2.PickAction
import app.ticket2.PurchasePanel
import app.ticket2.TextAndMessage
import app.tickets.TicketRepository
import app.tickets.UpdateReason
import instance.BiometricUtils
import kotlin.jvm.internal.Lambda
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.UpdateListRequest
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ErrorTextException
import no.calvadex.mobile.exception.MessageException
import request.ChangeTicketStartRequest
import request.TicketBundleRequest
import request.TicketRequest
import request.UpdateTicketRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable

/**
 * The four slots are untyped, and each branch casts them back to the types it expects. A slot
 * holding the wrong type fails with `ClassCastException` only when `invoke` runs, not at
 * construction. Variants 0–4 are built through this primary constructor directly.
 */
class TicketActionFunction(
    val firstCapture: Any?,
    val thirdCapture: Any?,
    val secondCapture: Any?,
    val fourthCapture: Any?,
    val variant: Int
) : Lambda<Any>(0), Function0<Any> {

    /** Variants 5, 6, 7 and 9: cancel, carnet consume, start-date change and update of a stored ticket. */
    constructor(dataStoreManager: DataStoreManager, context: Context, request: TicketRequest, targetClassName: String) :
        this(dataStoreManager, context, request, targetClassName, 5)
    /**
     * Arguments are passed in the order (store, context, request, name), so the context lands in
     * `thirdCapture` and the request in `secondCapture`. Every `body` branch reads them back from
     * those same slots.
     */
    constructor(dataStoreManager: DataStoreManager, context: Context, request: TicketBundleRequest, targetClassName: String) :
        this(dataStoreManager, context, request, targetClassName, 6)
    constructor(dataStoreManager: DataStoreManager, context: Context, request: ChangeTicketStartRequest, targetClassName: String) :
        this(dataStoreManager, context, request, targetClassName, 7)
    constructor(dataStoreManager: DataStoreManager, context: Context, request: UpdateTicketRequest, targetClassName: String) :
        this(dataStoreManager, context, request, targetClassName, 9)


    /**
     * The `when` has only an else branch, so every variant routed here runs the same check. A code
     * is accepted when it parses as an `Int`: "0042" parses to 42 and passes, while "12a", "" and
     * "3000000000" (beyond `Int` range) all fail.
     */
    fun perform() {
        when (variant) {

            else -> {
                val code = firstCapture as String
                if (code.toIntOrNull() != null) {
                    (thirdCapture as (String) -> Unit)(code)
                } else {
                    val context = secondCapture as Context
                    val title = context.getString(R.string.invalid_validation_code)
                    val text = context.getString(R.string.invalid_validation_code)
                    val msg = TextAndMessage(title, text)
                    // The error is handed to the failure callback with code 2 instead of being
                    // thrown, so `invoke` still returns normally on bad input.
                    val exception = ErrorTextException(msg, 2)
                    (fourthCapture as Function1<Exception?, Unit>)(exception)
                }
            }
        }
    }

    /**
     * Variants 5, 6 and 7 share one shape. Each finds the secure ticket by primary key and
     * requires its raw ticket. It then sends a request whose path embeds `ticketRef` and listens
     * only for the TICKET and ERROR topics. The returned message always carries `fourthCapture` as
     * its first field.
     */
    fun body(): ServiceMessage {
        return if (variant == 6) {
            val dataStoreManager = firstCapture as DataStoreManager
            val context = thirdCapture as Context
            val request = secondCapture as TicketBundleRequest
            val ticket = request.ticket.ticket
            val traceId = request.traceId
            // A missing secure ticket or raw ticket throws `IllegalArgumentException` with no
            // message. The update branch below reports a missing ticket as a `MessageException`
            // instead.
            val paymentModule =
                TicketRepository.findSecureTicket(dataStoreManager, context, traceId, ticket.primaryKey)
                    ?: throw IllegalArgumentException()
            val rawTicket =
                paymentModule.rawTicket ?: throw IllegalArgumentException()
            // Consume ticket
            val result = TraceIdPubSub.send(
                dataStoreManager,
                context,
                TraceIdPubSub.defaultOptions(),
                traceId,
                setOf(PaymentTopic.TICKET, PaymentTopic.ERROR),
                ConsentRequestSender(
                    dataStoreManager,
                    context,
                    "v2/carnet/" + rawTicket.ticketRef + "/consume",
                    traceId,
                    UPDATE_AFTER_CONSUME
                )
            )
            // On TICKET, the parsed response is stored first and the list refreshed second, so the
            // refresh reads the post-consume state.
            when (result.topic) {
                PaymentTopic.TICKET -> {
                    // Update ticket after consume
                    val response = TicketParser.parse(result.json)
                    TicketRepository.applyTicketResponse(dataStoreManager, context, traceId, response)
                    TicketRepository.refreshTickets(context, dataStoreManager, traceId)
                    return ServiceMessage(
                        fourthCapture as String,
                        traceId,
                        AnalyticsLogger.message(ErrorType.NONE), false
                    )
                }

                // A server error becomes a `MessageException` built from the error JSON, with kind
                // 6, the same as in the change and cancel branches.
                PaymentTopic.ERROR -> throw MessageException(
                    ErrorInfo.fromJson(context, result.json), null, traceId, 6
                )

                else -> {}
            }
            // Reached only when the result's topic is neither TICKET nor ERROR.
            throw IllegalStateException("Invalid topic " + result.topic)
        } else if (variant == 7) {
            val dataStoreManager = firstCapture as DataStoreManager
            val context = thirdCapture as Context
            val request = secondCapture as ChangeTicketStartRequest
            val ticket = request.ticket.ticket
            val traceId = request.traceId
            val paymentModule =
                TicketRepository.findSecureTicket(dataStoreManager, context, traceId, ticket.primaryKey)
                    ?: throw IllegalArgumentException()
            val rawTicket =
                paymentModule.rawTicket ?: throw IllegalArgumentException()
            // Change ticket start
            val result = TraceIdPubSub.send(
                dataStoreManager,
                context,
                TraceIdPubSub.defaultOptions(),
                traceId,
                setOf(PaymentTopic.TICKET, PaymentTopic.ERROR),
                StartDateRequest(
                    request.startDate,
                    context,
                    "v2/ticket/" + rawTicket.ticketRef + "/change",
                    dataStoreManager,
                    traceId
                )
            )
            when (result.topic) {
                PaymentTopic.TICKET -> {
                    // Update ticket after change
                    val response = TicketParser.parse(result.json)
                    TicketRepository.applyTicketResponse(dataStoreManager, context, traceId, response)
                    TicketRepository.refreshTickets(context, dataStoreManager, traceId)
                    return ServiceMessage(
                        fourthCapture as String,
                        traceId,
                        AnalyticsLogger.message(ErrorType.NONE), false
                    )
                }

                PaymentTopic.ERROR -> throw MessageException(
                    ErrorInfo.fromJson(context, result.json), null, traceId, 6
                )

                else -> {}
            }
            throw IllegalStateException("Invalid topic " + result.topic)
        } else if (variant == 5) {
            val dataStoreManager = firstCapture as DataStoreManager
            val context = thirdCapture as Context
            val request = secondCapture as TicketRequest
            val ticket = request.ticket.ticket
            val traceId = request.traceId
            val paymentModule =
                TicketRepository.findSecureTicket(dataStoreManager, context, traceId, ticket.primaryKey)
                    ?: throw IllegalArgumentException()
            val rawTicket =
                paymentModule.rawTicket ?: throw IllegalArgumentException()
            // Cancel ticket
            val result = TraceIdPubSub.send(
                dataStoreManager,
                context,
                TraceIdPubSub.defaultOptions(),
                traceId,
                setOf(PaymentTopic.TICKET, PaymentTopic.ERROR),
                ConsentRequestSender(
                    dataStoreManager,
                    context,
                    "v2/ticket/" + rawTicket.ticketRef + "/cancel",
                    traceId,
                    DELETE_AFTER_CANCEL
                )
            )
            when (result.topic) {
                PaymentTopic.TICKET -> {
                    // Refresh tickets
                    val ticketRefs = setOf(result.json.getString("ticketRef"))
                    // The last argument is passed as null here, just as in the update branch.
                    TicketRepository.updateTickets(
                        dataStoreManager,
                        context,
                        traceId,
                        UpdateReason.UPDATE_AFTER_CANCEL,
                        ticketRefs,
                        null
                    )
                    return ServiceMessage(
                        fourthCapture as String,
                        request.traceId,
                        AnalyticsLogger.message(ErrorType.NONE), false
                    )
                }

                PaymentTopic.ERROR -> throw MessageException(
                    ErrorInfo.fromJson(context, result.json), null, traceId, 6
                )

                else -> {}
            }
            throw IllegalStateException("Invalid topic " + result.topic)
        } else {
            val dataStoreManager = firstCapture as DataStoreManager
            val context = thirdCapture as Context
            val request = secondCapture as UpdateTicketRequest
            val traceId = request.traceId
            val ticketHolder = request.ticket
            val fetchTicketReason = request.fetchTicketReason
            // Hand the "TDUW" work task to the work manager's task executor
            val workManager = WorkManagerImpl.getInstance(context)
            // `forName` builds a runnable that cancels all work queued under this name, with
            // rescheduling allowed by the `true` flag.
            val workTask = CancelWorkRunnable.forName("TDUW", workManager, true)
            // The cancel is only queued on the work manager's task thread, so the ticket update
            // below does not wait for it to finish.
            workManager.workTaskExecutor.executeOnTaskThread(workTask)
            val ticket = ticketHolder.ticket
            // A missing ticket here is reported as a `DB_ERROR` `MessageException` of kind 12
            // rather than an `IllegalArgumentException`.
            val paymentModule =
                TicketRepository.findSecureTicket(dataStoreManager, context, traceId, ticket.primaryKey)
                    ?: throw MessageException(
                        "DB_ERROR", context, null, null, traceId, 12
                    )
            // The `!!` throws `NullPointerException` when the stored ticket has no raw ticket. The
            // caller's `fetchTicketReason` is passed through unchanged.
            TicketRepository.updateTickets(
                dataStoreManager,
                context,
                traceId,
                fetchTicketReason,
                setOf(paymentModule.rawTicket!!.ticketRef), null
            )
            // The analytics message comes from the request's `onUpdateAction`, while the three
            // server branches log `ErrorType.NONE`.
            return ServiceMessage(
                fourthCapture as String, request.traceId,
                AnalyticsLogger.message(request.onUpdateAction), false
            )
        }
    }

    /**
     * Variants 0–4 return `Unit` after the callbacks run. All others return the `ServiceMessage`
     * from `body`, or let its exceptions propagate.
     */
    override fun invoke(): Any {
        return when (variant) {
            0, 1, 2, 3, 4 -> {
                perform()
                Unit
            }

            else -> body()
        }
    }

    /**
     * Passed as the last argument to `ConsentRequestSender`: 4 for consume and 3 for cancel.
     */
    companion object {
        private const val UPDATE_AFTER_CONSUME = 4
        private const val DELETE_AFTER_CANCEL = 3
    }
}
