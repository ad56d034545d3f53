/*
 * Sends an updated consent set and, once the server answers, stores the profile locally.
 * invokeSuspend lets TraceIdFactory.awaitMessage run a VerificationActionLambda built from the
 * consents, the consent version, the status holder and the trace id, while waiting on the SETTINGS
 * and ERROR topics; the answering topic decides between an exception and saving plus refreshing.
 * invoke binds the Context receiver through create and returns Unit.
 */
package app.login;

import android.content.Context;

import analytics.AnalyticsLogger;
import consent.DataAndConsents;
import app.request.PaymentTopic;
import app.request.RequestInfo;
import app.payment2.FavoriteActions;
import app.cache.StopUpdateType;
import app.upgrade.AppStatusHolder;
import app.focus.VerificationActionLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

public final class UpdateConsentContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;
    public final String consentVersion;
    /**
     * Sent through the VerificationActionLambda and, on success, saved with saveProfile; the same
     * object is used for both.
     */
    public final DataAndConsents dataConsents;

    public UpdateConsentContinuation(AppStatusHolder appStatusHolder, TraceId traceId, String str, DataAndConsents dataAndConsents, Continuation continuation) {
        super(2, continuation);
        this.dataStore = appStatusHolder;
        this.traceId = traceId;
        this.consentVersion = str;
        this.dataConsents = dataAndConsents;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateConsentContinuation updateConsentContinuation = new UpdateConsentContinuation(this.dataStore, this.traceId, this.consentVersion, this.dataConsents, continuation);
        updateConsentContinuation.context = obj;
        return updateConsentContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateConsentContinuation updateConsentContinuation = (UpdateConsentContinuation) create((Context) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updateConsentContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = (Context) this.context;
        // A fresh request id is taken on each run of the body.
        RequestInfo requestInfo = TraceIdFactory.awaitMessage(this.dataStore, context, TraceIdFactory.newRequestId(), this.traceId,
                kotlin.collections.CollectionsKt.listOf(new PaymentTopic[]{PaymentTopic.SETTINGS, PaymentTopic.ERROR}),
                new VerificationActionLambda(this.dataConsents, this.consentVersion, this.dataStore, context, this.traceId, 1));
        PaymentTopic paymentTopic = requestInfo.target;
        int ordinal = paymentTopic.ordinal();
        if (ordinal == 3) {
            // Ordinal 3 throws a MessageException with text parsed from the payload, so the
            // profile is not saved.
            throw new MessageException(AnalyticsLogger.parse(context, requestInfo.payload), null, this.traceId, 6);
        }
        if (ordinal != 8) {
            String message = "Invalid topic " + paymentTopic;
            // Any topic besides ordinals 3 and 8 fails with its name in the message.
            throw new IllegalStateException(message);
        }
        // Saving comes before the refresh, so the ACTIONS refresh runs after the local profile
        // holds the new consents.
        FavoriteActions.saveProfile(context, this.dataConsents, this.traceId);
        FavoriteActions.refresh(this.traceId, StopUpdateType.ACTIONS);
        return Unit.INSTANCE;
    }
}
