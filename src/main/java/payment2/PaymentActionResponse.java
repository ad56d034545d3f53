/*
 * Sends one payment request built from the captured PaymentMethodData and turns the reply into a
 * PaymentInfo or an exception. Only the PAYMENT_ACTION and ERROR topics are accepted. A
 * PAYMENT_ACTION reply pairs the original request with the reply payload. An ERROR reply is parsed
 * into error info and thrown as a MessageException carrying the captured traceId. Any other topic
 * throws IllegalStateException. create stores the Context argument, and invoke runs invokeSuspend
 * at once, so the body never suspends.
 */
package payment2;

import android.content.Context;
import android.os.Parcelable;

import kotlin.jvm.functions.Function2;

import app.ui.payment.PaymentContentLambda;
import java.util.List;

import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;

import app.ticket2.PaymentInfo;
import app.ticket2.PaymentMethodData;

import org.json.JSONObject;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;


import app.request.PaymentTopic;

import app.request.RequestInfo;

import ticket.TraceIdFactory;

import analytics.AnalyticsErrorInfo;
import analytics.AnalyticsLogger;

public final class PaymentActionResponse extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final AppStatusHolder dataStoreManager;
    public final PaymentMethodData request;
    /**
     * Used only when building the MessageException; the request itself is sent with
     * TraceIdFactory.empty() values.
     */
    public final TraceId traceId;

    public PaymentActionResponse(AppStatusHolder appStatusHolder, PaymentMethodData paymentMethodData, TraceId traceId, Continuation continuation2) {
        super(2, continuation2);
        this.dataStoreManager = appStatusHolder;
        this.request = paymentMethodData;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        PaymentMethodData paymentMethodData = this.request;
        TraceId traceId = this.traceId;
        PaymentActionResponse paymentActionResponse = new PaymentActionResponse(dataStoreManager, paymentMethodData, traceId, completion);
        paymentActionResponse.context = instance;
        return paymentActionResponse;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        return ((PaymentActionResponse) create((Context) obj, (Continuation) obj3)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object parsedJson) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(parsedJson);
        Context context = (Context) this.context;
        AppStatusHolder dataStoreManager = this.dataStoreManager;
        // These checks fail at once if the manager, context or request is null, before any request
        // is built.
        Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
        Intrinsics.checkNotNullParameter(context, "context");
        PaymentMethodData request = this.request;
        Intrinsics.checkNotNullParameter(request, "request");
        // The accepted reply topics; the returned RequestInfo.target is compared against them
        // below.
        PaymentTopic[] topic = {PaymentTopic.PAYMENT_ACTION, PaymentTopic.ERROR};
        List paymentTopic = kotlin.collections.CollectionsKt.listOf(topic);
        // Builds the request content from the manager, context and request, with selector 7.
        PaymentContentLambda requestContentLambda = new PaymentContentLambda(dataStoreManager, context, request, 7);
        RequestInfo requestInfo = TraceIdFactory.request(dataStoreManager, context, TraceIdFactory.empty(), TraceIdFactory.empty(), paymentTopic, requestContentLambda);
        PaymentTopic topic2 = requestInfo.target;
        int ordinal = topic2.ordinal();
        JSONObject json = requestInfo.payload;
        // ordinal 2 is the PAYMENT_ACTION topic, ordinal 3 the ERROR topic
        if (ordinal == 2) {
            // The original request is kept together with the raw JSON payload rather than parsed
            // further here.
            return new PaymentInfo(request, json);
        }
        // Any topic other than the two handled ordinals ends in an IllegalStateException naming
        // the topic.
        if (ordinal != 3) {
            throw new IllegalStateException("Invalid topic " + topic2);
        }
        Parcelable.Creator<AnalyticsErrorInfo> creator = AnalyticsErrorInfo.CREATOR;
        // The ERROR payload is converted to error info using the Context.
        AnalyticsErrorInfo parsed = AnalyticsLogger.toErrorInfo(context, json);
        TraceId traceId = this.traceId;
        // The server error reaches callers only as this thrown exception, never as a return value.
        throw new MessageException(parsed, null, traceId, 6);
    }
}
