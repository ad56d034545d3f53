/*
 * Delegates to FavoriteActions.fetchStatus with the captured holder, trace id and StopQuery plus
 * the Context receiver, and returns whatever it returns. The three-argument constructor leaves the
 * continuation null. create later copies the captured values into an instance bound to a real
 * continuation and stores the receiver in L$0, which invokeSuspend reads back.
 */
package app.login;

import android.content.Context;

import app.payment2.FavoriteActions;
import app.ticket.query.StopQuery;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

public final class FetchStatusCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppStatusHolder $dataStoreManager;
    public final StopQuery $request;
    public final TraceId $traceId;
    public Object L$0;

    /** A body to launch (PickLocationFragment's name-list load); create() makes the running copy. */
    public FetchStatusCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, StopQuery stopQuery) {
        this(appStatusHolder, traceId, stopQuery, null);
    }

    public FetchStatusCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, StopQuery stopQuery, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
        this.$request = stopQuery;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AppStatusHolder appStatusHolder = this.$dataStoreManager;
        TraceId traceId = this.$traceId;
        StopQuery stopQuery = this.$request;
        FetchStatusCoroutine fetchStatusCoroutine = new FetchStatusCoroutine(appStatusHolder, traceId, stopQuery, continuation);
        // Without this the body would cast a null L$0 and hand a null Context to fetchStatus.
        fetchStatusCoroutine.L$0 = obj;
        return fetchStatusCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchStatusCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = (Context) this.L$0;
        // Unlike the request-building coroutines, this body makes no null checks, so a null
        // argument reaches fetchStatus as is.
        return FavoriteActions.fetchStatus(this.$dataStoreManager, context, this.$traceId, this.$request);
    }
}
