/*
 * Suspend lambda that resets stored tickets by calling LocationMerger.resetTickets with the status
 * holder, the Context passed in and the trace id. As with the other lambdas here, invoke makes a
 * fresh copy through create, which stores the Context, and then runs the body. The body returns
 * Unit without suspending.
 */
package app.pickup2;

import android.content.Context;

import app.cache.UpdateMode;
import app.upgrade.AppStatusHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.restful.TraceId;

public final class ResetTicketsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    public Object context;

    public ResetTicketsCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetTicketsCoroutine resetTicketsCoroutine = new ResetTicketsCoroutine(this.dataStoreManager, this.traceId, continuation);
        resetTicketsCoroutine.context = obj;
        return resetTicketsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetTicketsCoroutine) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = (Context) this.context;
        int code = ZeroCodeConstants.code;
        // The update mode is passed as null, and any exception from resetTickets reaches the
        // caller, as nothing here catches it.
        LocationMerger.resetTickets(this.dataStoreManager, context, this.traceId, (UpdateMode) null);
        return Unit.INSTANCE;
    }
}
