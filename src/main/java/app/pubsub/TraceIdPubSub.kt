/*
 * Turns the request layer's answer into a Result: its target becomes the topic and its payload the
 * JSON.
 */
package app.pubsub

import android.content.Context
import app.request.PaymentTopic
import app.upgrade.AppStatusHolder
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject
import ticket.TraceIdFactory

/**
 * Sends a request whose answer comes back as a topic message and waits for it (the request layer's
 * TraceIdFactory.request): the ticket operations' names.
 */
object TraceIdPubSub {
    /** The answer: the topic it came on and its content. */
    class Result(@JvmField val topic: PaymentTopic?, @JvmField val json: JSONObject)

    /** The request trace id a new request is sent under: a fresh one. */
    @JvmStatic
    fun defaultOptions(): TraceId = TraceIdFactory.newTraceId()

    /**
     * Has [sender] send the request as [requestTraceId] and waits until its message is there on one
     * of [topics].
     */
    @JvmStatic
    fun send(
        dataStoreManager: AppStatusHolder, context: Context, requestTraceId: TraceId, traceId: TraceId,
        topics: Set<PaymentTopic>, sender: (TraceId, TraceId) -> Unit
    ): Result {
        val info = TraceIdFactory.request(dataStoreManager, context, requestTraceId, traceId, topics, sender)
        /**
         * A missing payload becomes an empty JSONObject, so json is never null; topic may still be
         * null and needs a check.
         */
        return Result(info.target, info.payload ?: JSONObject())
    }
}
