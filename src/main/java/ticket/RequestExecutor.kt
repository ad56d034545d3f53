/*
 * Thin forwards to TraceIdFactory for the pickup-code flow: newTraceId makes a random id, and
 * execute passes its six arguments unchanged to TraceIdFactory.request, which hands them to
 * AppServerClient.request.
 */
package ticket

import android.content.Context
import app.request.PaymentTopic
import app.request.RequestInfo
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId

/**
 * The pickup-code requests' name for TraceIdFactory's topic request: [sender] sends the request
 * as requestTraceId and the answer is the message that arrives on one of [topics].
 */
object RequestExecutor {
    @JvmStatic
    fun newTraceId(): TraceId = TraceIdFactory.newTraceId()

    /**
     * Nothing is checked or changed here; the RequestInfo comes straight from
     * AppServerClient.request.
     */
    @JvmStatic
    fun execute(
        dataStoreManager: AppStatusHolder, context: Context, requestTraceId: TraceId, traceId: TraceId,
        topics: Collection<PaymentTopic>, sender: (TraceId, TraceId) -> Unit
    ): RequestInfo = TraceIdFactory.request(dataStoreManager, context, requestTraceId, traceId, topics, sender)
}
