/*
 * Holds one request: a payment topic, a trace id, a JSON payload and a timestamp. The constructor
 * also stores target and payload under topic and content, so each pair always refers to the same
 * objects.
 */
package app.request;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.mobile.restful.TraceId;

import org.json.JSONObject;

public final class RequestInfo {
    public final PaymentTopic target;
    public final TraceId   traceId;
    public final JSONObject payload;
    public final long      timestamp;
    /** The same as [target] and [payload], under the names the instance check reads. */
    public final PaymentTopic topic;
    public final JSONObject content;

    public RequestInfo(PaymentTopic target, TraceId traceId, JSONObject payload, long timestamp) {
        // Only traceId is checked; target and payload may be null, and then topic and content are
        // null as well.
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.target = target;
        this.traceId = traceId;
        this.payload = payload;
        this.topic = target;
        this.content = payload;
        this.timestamp = timestamp;
    }
}
