/*
 * Sends one consent and waits for the server's answer on a message channel. invokeSuspend creates
 * a request id and lets TraceIdFactory.awaitMessage send a ConsentRequestSender while listening on
 * the SETTINGS and ERROR topics; the answering topic decides between throwing and
 * FavoriteActions.refresh. invoke binds the Context receiver through create and returns Unit.
 */
package app.login;

import android.content.Context;

import analytics.AnalyticsLogger;
import app.request.PaymentTopic;
import app.request.RequestInfo;
import app.payment2.FavoriteActions;
import app.cache.StopUpdateType;
import app.remote.ConsentRequestSender;
import app.upgrade.AppStatusHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

public final class SendConsentContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final String consentId;
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;

    /**
     * The continuation comes second here, unlike the other bodies in this package; create keeps
     * that order.
     */
    public SendConsentContinuation(String str, Continuation continuation, AppStatusHolder appStatusHolder, TraceId traceId) {
        super(2, continuation);
        this.consentId = str;
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendConsentContinuation sendConsentContinuation = new SendConsentContinuation(this.consentId, continuation, this.dataStoreManager, this.traceId);
        sendConsentContinuation.context = obj;
        return sendConsentContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendConsentContinuation sendConsentContinuation = (SendConsentContinuation) create((Context) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sendConsentContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = (Context) this.context;
        // A fresh request id is taken on each run and passed with the trace id to awaitMessage.
        RequestInfo requestInfo = TraceIdFactory.awaitMessage(this.dataStoreManager, context, TraceIdFactory.newRequestId(), this.traceId,
                kotlin.collections.CollectionsKt.listOf(new PaymentTopic[]{PaymentTopic.SETTINGS, PaymentTopic.ERROR}),
                new ConsentRequestSender(this.dataStoreManager, context, this.consentId, this.traceId, 2));
        PaymentTopic paymentTopic = requestInfo.target;
        int ordinal = paymentTopic.ordinal();
        if (ordinal == 3) {
            // Ordinal 3 throws a MessageException whose text AnalyticsLogger.parse builds from the
            // reply payload.
            throw new MessageException(AnalyticsLogger.parse(context, requestInfo.payload), null, this.traceId, 6);
        }
        if (ordinal != 8) {
            String message = "Invalid topic " + paymentTopic;
            // Any topic other than ordinals 3 and 8 fails with its name in the message.
            throw new IllegalStateException(message);
        }
        // Reached only for ordinal 8; the refresh uses the ACTIONS update type.
        FavoriteActions.refresh(this.traceId, StopUpdateType.ACTIONS);
        return Unit.INSTANCE;
    }
}
