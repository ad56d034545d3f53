/*
 * Static entry points that hand trace-id creation and topic requests on to TraceIdFactory, with no
 * state of their own.
 */
package network;

import android.content.Context;

import java.util.Collection;

import app.request.PaymentTopic;
import app.request.RequestInfo;
import app.upgrade.AppStatusHolder;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

/**
 * The topic request as the pickup-code cancel names it (TraceIdFactory.request): the sender sends
 * the request and the answer is the message that arrives on one of the topics.
 */
public final class ApiClient {
    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private ApiClient() {
    }

    /** A new request trace id (the request's own id; the answer comes back under it). */
    public static TraceId defaultEndpoint() {
        return TraceIdFactory.newTraceId();
    }

    /**
     * Passes every argument unchanged to TraceIdFactory.request, and whatever that returns comes
     * back as is; sender is a callback that takes two trace ids.
     */
    public static RequestInfo execute(AppStatusHolder dataStoreManager, Context context, TraceId requestTraceId, TraceId traceId,
            Collection<PaymentTopic> topics, Function2<? super TraceId, ? super TraceId, kotlin.Unit> sender) {
        return TraceIdFactory.request(dataStoreManager, context, requestTraceId, traceId, topics, sender);
    }
}
