/*
 * Gives Java callers static entry points, through @JvmStatic, that forward unchanged to
 * TraceIdFactory, so trace ids and topic waits all come from one implementation.
 */
package app.actions

import android.content.Context
import app.request.PaymentTopic
import app.request.RequestInfo
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

/**
 * The restore's names for ticket.TraceIdFactory's trace ids and topic requests: a new trace id,
 * and a request sent by [action] whose answer comes back as a message on one of [topics].
 */
object ActionsAndFactory {
    @JvmStatic
    fun newTraceId(): TraceId = TraceIdFactory.newTraceId()

    /**
     * All arguments are handed to awaitTopic in the same order, and the returned RequestInfo is
     * whatever that call builds.
     */
    @JvmStatic
    fun createRequestInfo(
        dataStoreManager: AppStatusHolder, context: Context, requestTraceId: TraceId, traceId: TraceId,
        topics: Collection<PaymentTopic>, action: (TraceId, TraceId) -> Unit
    ): RequestInfo = TraceIdFactory.awaitTopic(dataStoreManager, context, requestTraceId, traceId, topics, action)
}
