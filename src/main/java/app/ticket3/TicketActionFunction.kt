package app.ticket3

import android.content.Context
import android.os.Bundle
import android.os.Message
import app.analytics.AnalyticsLogger
import app.analytics.ErrorType
import app.analytics.ResultLogger
import app.cache.CacheKey
import app.data.DataStoreManager
import app.error.ErrorInfo
import app.login.ApiHolder
import app.login.LoginFlagsResolver
import app.model.TicketModel
import app.parsing.TicketParser
import app.payment2.TicketService
import app.pubsub.TraceIdPubSub
import app.purchase.PurchaseRequest
import app.remote.ConsentRequestSender
import app.remote.PurchaseSender
import app.remote.StartDateRequest
import app.request.PaymentTopic
import app.service.ServiceMessage
import app.ticket2.PaymentRef
import app.ticket2.PickAction
import app.ticket2.PurchasePanel
import app.ticket2.TextAndMessage
import app.tickets.TicketRepository
import app.tickets.UpdateReason
import app.widget.AppDataModule
import app.widget.ProviderModule
import instance.BiometricUtils
import kotlin.jvm.internal.Lambda
import l0.j2_2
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
import app.ticket3.i0_2
import app.ticket3.j0_2
import app.ticket3.l1_2

/**
 * One zero-argument function whose behaviour is picked by variant. Variants 0 to 4 run perform()
 * and return Unit, and every other value runs body() and returns a ServiceMessage. The four
 * captures are untyped, and each variant casts them to its own types, so a wrong pairing of
 * variant and captures fails with ClassCastException only when invoked.
 */
class TicketActionFunction(
    val firstCapture: Any?,
    val thirdCapture: Any?,
    val secondCapture: Any?,
    val fourthCapture: Any?,
    val variant: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Builds variant 0. The arguments are reordered so that loadId lands in secondCapture and
     * thirdCapture stays third, which is the layout the variant 0 branch reads.
     */
    constructor(
        initialKey: Number,
        loadId: j0_2,
        thirdCapture: Number,
        initialLoadId: i0_2
    ) : this(initialKey, thirdCapture, loadId, initialLoadId, variant = 0)

    fun perform() {
        when (variant) {
            3 -> {
                val action = firstCapture as PickAction
                if (action == PickAction.SUGGESTIONS) {
                    (thirdCapture as ListPurchasesFragment).startCABSuggestions()
                }
                val fragment = thirdCapture as ListPurchasesFragment
                // Perform desired pick/unpick action
                fragment.pickPurchasesHandler.togglePurchase(
                    secondCapture as TicketModel,
                    fourthCapture as PurchasePanel
                )
                // Send request to update the list
                fragment.requestListUpdate(
                    UpdateListRequest(false, 0L, null, 31)
                )
            }

            2 -> {
                (firstCapture as q2.p_2).e(
                    thirdCapture as () -> Unit,
                    secondCapture as q2.o_2,
                    fourthCapture as n2.l_2
                )
            }

            1 -> {
                val composer = firstCapture as l0.p_2
                val changeListWriter = composer.L
                val changeList = thirdCapture as m0.a_2
                val reader = secondCapture as j2_2
                val savedChangeList = changeListWriter.b
                // Variant 1 temporarily swaps the change list, the reader, the node counts, the
                // provider updates and the root-start flag on the composer. Each nested finally
                // restores them in reverse order, so the composer is back in its prior state even
                // if the inner call throws.
                try {
                    changeListWriter.b = changeList
                    val savedReader = composer.F
                    val savedNodeCounts = composer.n
                    val savedProviderUpdates = composer.u
                    // These are cleared so the inner call starts without the caller's node counts
                    // and provider updates. The saved values are put back in the finally below.
                    composer.n = null
                    composer.u = null
                    try {
                        composer.F = reader
                        val savedRootStart = changeListWriter.e
                        try {
                            // Forced to false only for the duration of the inner call. The
                            // previous value is restored even when the call throws.
                            changeListWriter.e = false
                            // This cast only asserts the capture's type, and its result is not
                            // used.
                            fourthCapture as l0.a1_2
                            l0.p_2.b(composer, null, null)
                        } finally {
                            changeListWriter.e = savedRootStart
                        }
                    } finally {
                        composer.F = savedReader
                        composer.n = savedNodeCounts
                        composer.u = savedProviderUpdates
                    }
                } finally {
                    changeListWriter.b = savedChangeList
                }
            }

            0 -> {
                val loadId = secondCapture as j0_2
                // Reset the state when either captured value changed
                if (firstCapture != loadId.b
                    || thirdCapture != loadId.e
                ) {
                    val request = firstCapture
                    val offset = thirdCapture
                    val source = fourthCapture as i0_2
                    // The new pair is stored before the l1_2 built from it, so later comparisons
                    // see the values this state was created for.
                    loadId.b = request
                    loadId.e = offset
                    loadId.m =
                        l1_2(source, loadId.f, request, offset, null)
                    loadId.w.b.value = true
                    loadId.n = false
                    loadId.t = true
                }
            }

            else -> {
                // Variant 4 falls into this else branch, so a code that C1 rejects is reported
                // through the error callback instead of being thrown.
                val code = firstCapture as String
                if (re.h_2.C1(code) != null) {
                    (thirdCapture as (String) -> Unit)(code)
                } else {
                    val context = secondCapture as Context
                    // The title and the text both use the same invalid_validation_code string.
                    val title = context.getString(R.string.invalid_validation_code)
                    val text = context.getString(R.string.invalid_validation_code)
                    val msg = TextAndMessage(title, text)
                    val exception = ErrorTextException(msg, 2)
                    (fourthCapture as Function1<Exception?, Unit>)(exception)
                }
            }
        }
    }

    fun body(): ServiceMessage {
        // Variants 5, 6 and 7 share one pattern. They look up the stored ticket, send one request,
        // and accept only TICKET or ERROR topics. A missing ticket or a missing raw ticket throws
        // IllegalArgumentException before anything is sent.
        return if (variant == 6) {
            val dataStoreManager = firstCapture as DataStoreManager
            val context = thirdCapture as Context
            val request = secondCapture as TicketBundleRequest
            val ticket = request.ticket.ticket
            val traceId = request.traceId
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
            // ERROR becomes a MessageException built from the response JSON. Any other topic drops
            // out of the when and reaches the IllegalStateException below.
            when (result.topic) {
                PaymentTopic.TICKET -> {
                    // Update ticket after consume
                    val response = TicketParser.parse(result.json)
                    // The parsed response is applied before the refresh, so the refreshed list
                    // already includes the consumed state.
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
        } else if (variant == 8) {
            val resultMessage: ServiceMessage
            val purchaseRequest = firstCapture as PurchaseRequest
            // A null token takes the full purchase path, which also accepts PAYMENT_ACTION. A
            // non-null token uses the shorter path, which accepts only TICKET, PICKUP_CODE and
            // ERROR.
            val outcome = if (purchaseRequest.token == null) {
                val dataStoreManager = thirdCapture as DataStoreManager
                val context = secondCapture as Context
                val auth = purchaseRequest.authentication

                if (auth != null) {
                    // Login flags are refreshed before the request is sent, so the sender sees the
                    // current values.
                    auth.loginFlags = LoginFlagsResolver.update(context, auth.loginFlags)
                }

                val result = TraceIdPubSub.send(
                    dataStoreManager,
                    context,
                    TraceIdPubSub.defaultOptions(),
                    purchaseRequest.traceId,
                    setOf(
                        PaymentTopic.TICKET,
                        PaymentTopic.PICKUP_CODE,
                        PaymentTopic.PAYMENT_ACTION,
                        PaymentTopic.ERROR
                    ),
                    PurchaseSender(
                        dataStoreManager,
                        context,
                        purchaseRequest
                    )
                )

                // Biometrics are only ever switched on here, never off. This happens only when
                // they are currently disabled and the request's login flags ask for them.
                if (!BiometricUtils.isEnabled(context)) {
                    val loginFlags = purchaseRequest.authentication?.loginFlags
                    if (loginFlags != null && loginFlags.requestsBiometric()) {
                        BiometricUtils.setEnabled(context, true)
                    }
                }

                // Both purchase paths drop the cached payment refs after sending, because a
                // purchase can change them.
                ApiHolder.invalidate(CacheKey.PAYMENT_REFS)

                val paymentMethod = purchaseRequest.paymentResult?.paymentMethod
                // Only refreshable payment methods are stored.
                if (paymentMethod != null && paymentMethod.isRefreshable()) {
                    BiometricUtils.storePayment(context, paymentMethod)
                }

                TicketService.purchase(
                    dataStoreManager,
                    context,
                    purchaseRequest,
                    result
                )
            } else {
                val dataStoreManager = thirdCapture as DataStoreManager
                val context = secondCapture as Context
                val result = TraceIdPubSub.send(
                    dataStoreManager,
                    context,
                    TraceIdPubSub.defaultOptions(),
                    purchaseRequest.traceId,
                    setOf(
                        PaymentTopic.TICKET,
                        PaymentTopic.PICKUP_CODE,
                        PaymentTopic.ERROR
                    ),
                    PurchaseSender(
                        purchaseRequest,
                        dataStoreManager,
                        context
                    )
                )
                ApiHolder.invalidate(CacheKey.PAYMENT_REFS)
                TicketService.purchase(
                    dataStoreManager,
                    context,
                    purchaseRequest,
                    result
                )
            }

            val traceId = purchaseRequest.traceId
            // Message.what tells the receiver how to read the data: 0 means a provider bundle and
            // 1 means a parcelable PaymentRef. Any other outcome becomes an error ServiceMessage
            // whose last flag is true.
            if (outcome is ProviderModule) {
                val response = outcome.provider
                val message = Message.obtain()
                message.what = 0
                message.data = response.toBundle()
                resultMessage = ServiceMessage(
                    fourthCapture as String,
                    traceId,
                    message,
                    false
                )
            } else if (outcome is AppDataModule) {
                val paymentRef = outcome.dataSource
                val message = Message.obtain()
                message.what = 1
                val bundle = Bundle()
                bundle.putParcelable(PaymentRef.bundleKey(), paymentRef)
                message.data = bundle
                resultMessage = ServiceMessage(
                    fourthCapture as String,
                    traceId,
                    message,
                    false
                )
            } else {
                val exception: Exception = AppException(
                    null, false, traceId, 7
                )
                resultMessage = ServiceMessage(fourthCapture as String, traceId, ResultLogger.errorMessage(exception), true)
            }
            return resultMessage
        } else {
            // The fallback branch runs for every variant not matched above that reaches body(),
            // including variant 9 and higher.
            val dataStoreManager = firstCapture as DataStoreManager
            val context = thirdCapture as Context
            val request = secondCapture as UpdateTicketRequest
            val traceId = request.traceId
            val ticketHolder = request.ticket
            val fetchTicketReason = request.fetchTicketReason
            // Hand the "TDUW" work task to the work manager's task executor
            val workManager = u5.g0_2.k(context)
            val workTask = d6.b_2(workManager, "TDUW", 1)
            // The work task is queued before the ticket lookup, so it is scheduled even when the
            // lookup fails.
            workManager.e.a(workTask)
            val ticket = ticketHolder.ticket
            val paymentModule =
                TicketRepository.findSecureTicket(dataStoreManager, context, traceId, ticket.primaryKey)
                    ?: throw MessageException(
                        "DB_ERROR", context, null, null, traceId, 12
                    )
            TicketRepository.updateTickets(
                dataStoreManager,
                context,
                traceId,
                fetchTicketReason,
                setOf(paymentModule.rawTicket!!.ticketRef), null
            )
            return ServiceMessage(
                fourthCapture as String, request.traceId,
                AnalyticsLogger.message(request.onUpdateAction), false
            )
        }
    }

    override fun invoke(): Any {
        return when (variant) {
            // Variant 4 has no branch of its own in perform() and runs the validation-code else
            // branch there.
            0, 1, 2, 3, 4 -> {
                perform()
                Unit
            }

            else -> body()
        }
    }

    companion object {
        /**
         * These are passed to ConsentRequestSender for consume and cancel respectively.
         */
        private const val UPDATE_AFTER_CONSUME = 4
        private const val DELETE_AFTER_CANCEL = 3
    }
}
