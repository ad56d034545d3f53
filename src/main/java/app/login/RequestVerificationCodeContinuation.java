/*
 * Asks the server to send a verification code to a phone number. invoke binds the Context receiver
 * through create and runs invokeSuspend, which POSTs the number's request body to
 * "v2/profile/verificationCode" with the held status holder and trace id and parses the reply with
 * VERIFICATION_CODE_PARSER.
 */
package app.login;

import android.content.Context;

import app.phone.PhoneNumber;
import app.remote.PostRequest;
import app.remote.ResponseParser;
import app.upgrade.AppStatusHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.restful.TraceId;
import ticket.TraceIdFactory;

public final class RequestVerificationCodeContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;
    /**
     * Turned into the request body by toRequestBody each time the body runs.
     */
    public final PhoneNumber phoneNumber;

    public RequestVerificationCodeContinuation(AppStatusHolder appStatusHolder, TraceId traceId, PhoneNumber phoneNumber, Continuation continuation) {
        super(2, continuation);
        this.dataStore = appStatusHolder;
        this.traceId = traceId;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RequestVerificationCodeContinuation requestVerificationCodeContinuation = new RequestVerificationCodeContinuation(this.dataStore, this.traceId, this.phoneNumber, continuation);
        requestVerificationCodeContinuation.context = obj;
        return requestVerificationCodeContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RequestVerificationCodeContinuation requestVerificationCodeContinuation = (RequestVerificationCodeContinuation) create((Context) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        requestVerificationCodeContinuation.invokeSuspend(unit);
        // invoke returns Unit whatever invokeSuspend returned, so callers get no value from this
        // call.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The parsed reply is discarded, so only a thrown exception can tell the caller that the
        // request failed.
        TraceIdFactory.execute(new PostRequest(this.dataStore, (Context) this.context, "v2/profile/verificationCode", this.phoneNumber.toRequestBody(), null, this.traceId, 80), ResponseParser.VERIFICATION_CODE_PARSER);
        return Unit.INSTANCE;
    }
}
