/*
 * Loads the user profile and consents from "v2/profile" and stores them. invoke binds the Context
 * receiver through create; invokeSuspend sends the GET with the held status holder and trace id,
 * parses the body into DataAndConsents, saves it through FavoriteActions.saveProfile and returns
 * the same object.
 */
package app.login;

import android.content.Context;

import consent.DataAndConsents;
import app.payment2.FavoriteActions;
import app.remote.GetRequest;
import app.remote.ResponseParser;
import app.upgrade.AppStatusHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

public final class FetchProfileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver bound by create and read as a Context by invokeSuspend.
     */
    public Object context;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;

    public FetchProfileContinuation(AppStatusHolder appStatusHolder, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.dataStore = appStatusHolder;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchProfileContinuation fetchProfileContinuation = new FetchProfileContinuation(this.dataStore, this.traceId, continuation);
        fetchProfileContinuation.context = obj;
        return fetchProfileContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchProfileContinuation) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DataAndConsents dataAndConsents;
        Context context = (Context) this.context;

        // Fetch profile data
        GetRequest request = new GetRequest(this.dataStore, context, "v2/profile", null, null, this.traceId, null, 88);
        // execute runs the request and applies CONSENT_PARSER; a null result is treated as failure
        // just below.
        dataAndConsents = (DataAndConsents) TraceIdFactory.execute(request, ResponseParser.CONSENT_PARSER);

        if (dataAndConsents == null) {
            // A null parse throws before saveProfile, so nothing is stored, and the exception
            // carries no message.
            throw new IllegalStateException();
        }

        // Save profile data
        FavoriteActions.saveProfile(context, dataAndConsents, this.traceId);
        // The returned object is the one just saved, so the caller sees exactly what was stored.
        return dataAndConsents;
    }
}
