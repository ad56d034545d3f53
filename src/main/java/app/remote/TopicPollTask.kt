package app.remote

import app.json.readJSONObject
import app.request.PaymentTopic
import app.request.RequestInfo
import app.util.AppGlobals
import no.calvadex.mobile.restful.TraceId
import org.json.JSONObject

/**
 * Picks the first message for one of the given topics out of a response polled over REST.
 * @param topicsToLookFor the topics to look for
 * @param startTime the time when the task was started
 * @param traceId telemetry ID to use for the message and for logging
 * @param tries zero-based number of the attempt
 * @param callback trace ID passed along to the log entry
 */
class TopicPollTask(
    private val topicsToLookFor: List<PaymentTopic>,
    private val startTime: Long,
    private val traceId: TraceId,
    private val tries: Int,
    private val callback: TraceId
) : (String) -> RequestInfo? {
    /**
     * Topics are checked in list order, so when several are present the first listed one wins. The
     * result is null when none are present.
     */
    override fun invoke(mapOfMessages: String): RequestInfo? {
        val spanId = traceId
        for (topic in topicsToLookFor) {
            val time = System.currentTimeMillis()
            // The elapsed time is measured per topic from startTime and is attached to the result.
            val timetaken = time - startTime
            // The body is parsed again for each topic, and a matched topic without a content
            // object throws.
            val item = JSONObject(mapOfMessages).readJSONObject(topic.key)?.let {
                RequestInfo(topic, spanId, it.getJSONObject("content"), timetaken)
            }
            if (item != null) {
                val timestampString =
                    "Fikk MQTT-melding (topic '$topic') via REST p\u00e5 ${tries + 1}. fors\u00f8k etter $timetaken ms"
                AppGlobals.LOGGER.log("HttpPollClient", timestampString, traceId = traceId, correlationId = callback)
                return item
            }
        }
        return null
    }
}
