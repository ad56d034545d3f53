/*
 * Runs a ticket search as a two-argument suspend lambda. The store holder, trace id, purchase
 * query and update mode are fixed at construction, and the Context comes in as the first argument.
 * invoke creates a fresh copy holding that Context and returns whatever TicketService.search
 * returns, so the result passes straight through to the caller.
 */
package app.pickup2;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import no.calvadex.mobile.restful.TraceId;

import app.upgrade.AppStatusHolder;
import app.ticket.query.PurchaseQuery;
import app.cache.UpdateMode;
import app.payment2.TicketService;
import store.Store;

public final class TripSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final PurchaseQuery query;
    public final TraceId traceId;
    public final UpdateMode updateType;
    /**
     * Assigned only in create; invokeSuspend casts it to Context.
     */
    public Object context;

    public TripSearchCoroutine(AppStatusHolder dataStoreManager, TraceId traceId, PurchaseQuery query, UpdateMode updateType, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = dataStoreManager;
        this.traceId = traceId;
        this.query = query;
        this.updateType = updateType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final TripSearchCoroutine   tripSearchCoroutine = new TripSearchCoroutine(dataStoreManager, traceId, query, updateType, continuation);
        tripSearchCoroutine.context = obj;
        return tripSearchCoroutine;
    }

    @Override
    public final Object invoke(Object a, Object a2) {
        final Continuation  a3 = this.create((Context) a, (Continuation)a2) ;
        return ((TripSearchCoroutine)a3).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object a) {
        CoroutineSingletons a2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the search starts.
        ResultKt.throwOnFailure(a);

            final Context context = (Context) this.context;
            final Store access$getStore$p = StoreHolder.store;

            final PurchaseQuery query = this.query;

            final UpdateMode updateType = this.updateType;

            // TicketService.search is called directly without a continuation, so it runs on the
            // invoking thread and its value is the coroutine result.
            return TicketService.search(dataStoreManager, context, traceId, query, updateType);

    }
}
