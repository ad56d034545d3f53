/*
 * Persists a trip through TraceIdFactory.save as a two-argument suspend lambda. The captured store
 * holder, trace id, trip text, history flag and extras are fixed at construction, and the Context
 * arrives as the first call argument. invoke builds a fresh copy with create, which records that
 * Context, then runs the body once without suspending.
 */
package app.pickup2;

import android.content.Context;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.restful.TraceId;

import app.upgrade.AppStatusHolder;
import app.ticket2.TrimmedText;
import ticket.TraceIdFactory;

public final class SaveTripCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final boolean keepHistory;
    public final TrimmedText trip;
    public final List extras;
    public final TraceId traceId;
    /**
     * Set only by create from the first lambda argument; invokeSuspend casts it to Context, so a
     * non-Context value fails there.
     */
    public  Object context;

    public SaveTripCoroutine(AppStatusHolder dataStoreManager, TraceId traceId, TrimmedText trip, boolean keepHistory, List extras, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = dataStoreManager;
        this.traceId = traceId;
        this.trip = trip;
        this.keepHistory = keepHistory;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final SaveTripCoroutine success = new SaveTripCoroutine(dataStoreManager, traceId, trip, keepHistory, extras, continuation);
        success.context = obj;
        return success;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Whatever the save body returns is discarded; callers of invoke always receive Unit.
        final SaveTripCoroutine subscription = (SaveTripCoroutine) create((Context) obj, (Continuation) obj2);
        Unit success = Unit.INSTANCE;
        subscription.invokeSuspend(success);
        return success;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before any save happens.
        ResultKt.throwOnFailure(obj);
        final Context context = (Context) this.context;
        TraceIdFactory.save(dataStoreManager, context, traceId, trip, keepHistory, extras);
        return Unit.INSTANCE;
    }
}
