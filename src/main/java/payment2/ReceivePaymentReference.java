/*
 * Asks the server for a new payment reference based on a PaymentInfo and builds a
 * ReplacementPaymentRef from the reply. Only the NEW_PAYMENT_REF and ERROR topics are accepted. An
 * ERROR reply becomes a MessageException with the captured traceId, and an unexpected topic
 * becomes an IllegalStateException. On success, the payment-refs cache is invalidated, the payment
 * method list is fetched, and the reply JSON is merged with that list. A null merge result throws
 * INVALID_SERVER_JSON. create stores the Context argument, and invoke runs invokeSuspend at once.
 */
package payment2;

import android.content.Context;
import android.os.Parcelable;

import app.payment2.FavoriteActions;
import app.login.ApiHolder;
import app.request.PaymentTopic;
import app.request.RequestInfo;
import app.ticket2.PaymentInfo;
import app.ticket2.ReplacementPaymentRef;
import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.ui.payment.PaymentContentLambda;
import app.upgrade.AppStatusHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import methods.PaymentMethodList;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;
import kotlin.Unit;
import analytics.AnalyticsErrorInfo;
import analytics.AnalyticsLogger;
import ticket.TraceIdFactory;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.json.JSONObject;
import java.util.List;

public final class ReceivePaymentReference extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final AppStatusHolder dataStoreManager;
    /**
     * Source of the request body, handed to PaymentContentLambda with selector 5.
     */
    public final PaymentInfo response;
    /**
     * Reused in both error exceptions and in the payment-methods fetch; the request itself uses
     * TraceIdFactory.empty().
     */
    public final TraceId traceId;

    public ReceivePaymentReference(AppStatusHolder appStatusHolder, PaymentInfo paymentInfo, TraceId traceId, Continuation continuation2) {
        super(2, continuation2);
        this.dataStoreManager = appStatusHolder;
        this.response = paymentInfo;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        PaymentInfo paymentInfo = this.response;
        TraceId traceId = this.traceId;
        ReceivePaymentReference receivePaymentReference = new ReceivePaymentReference(dataStoreManager, paymentInfo, traceId, completion);
        receivePaymentReference.context = instance;
        return receivePaymentReference;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        return ((ReceivePaymentReference) create((Context) obj, (Continuation) obj3)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object parsedJson) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(parsedJson);
        Context context = (Context) this.context;
        AppStatusHolder dataStoreManager = this.dataStoreManager;
        Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
        Intrinsics.checkNotNullParameter(context, "context");
        PaymentInfo response = this.response;
        // The manager, context and response must all be non-null before the request is built.
        Intrinsics.checkNotNullParameter(response, "response");
        PaymentTopic[] topic = {PaymentTopic.NEW_PAYMENT_REF, PaymentTopic.ERROR};
        List paymentTopic = kotlin.collections.CollectionsKt.listOf(topic);
        PaymentContentLambda requestContentLambda = new PaymentContentLambda(dataStoreManager, context, response, 5);
        RequestInfo requestInfo = TraceIdFactory.request(dataStoreManager, context, TraceIdFactory.empty(), TraceIdFactory.empty(), paymentTopic, requestContentLambda);
        PaymentTopic topic2 = requestInfo.target;
        int oridnal = topic2.ordinal();
        TraceId traceId = this.traceId;
        JSONObject json = requestInfo.payload;
        // ordinal 3 is the ERROR topic, ordinal 4 the NEW_PAYMENT_REF topic
        if (oridnal == 3) {
            Parcelable.Creator<AnalyticsErrorInfo> creator = AnalyticsErrorInfo.CREATOR;
            AnalyticsErrorInfo parsed = AnalyticsLogger.toErrorInfo(context, json);
            throw new MessageException(parsed, null, traceId, 6);
        } else if (oridnal != 4) {
            throw new IllegalStateException("Invalid topic " + topic2);
        } else {
            if (topic2 != PaymentTopic.NEW_PAYMENT_REF) {
                throw new IllegalStateException();
            }
            // Invalidation comes before the fetch and merge, so stored refs are cleared even if
            // the merge below fails and throws.
            FavoriteActions apiClient = ApiHolder.apiClient;
            FavoriteActions.invalidate(StopUpdateType.PAYMENT_REFS);
            // Fetches with a CacheKey of PAYMENT_METHODS, NORMAL_UPDATED and 0. The result is cast
            // to PaymentMethodList, so any other returned type would throw ClassCastException.
            PaymentMethodList result = (PaymentMethodList) apiClient.fetch(dataStoreManager, context, traceId, new CacheKey(StopUpdateType.PAYMENT_METHODS, UpdateMode.NORMAL_UPDATED, 0));
            // Combines the method list with the reply JSON; null means no reference could be built
            // from this reply.
            ReplacementPaymentRef add = ReplacementPaymentRef.MERGER.merge(result, json);
            if (add != null) {
                return add;
            }
            // Reported as the INVALID_SERVER_JSON error, with the context and traceId attached.
            throw new MessageException("INVALID_SERVER_JSON", context, null, null, traceId, 12);
        }
    }
}
