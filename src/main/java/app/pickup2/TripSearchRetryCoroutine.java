/*
 * Repeats a ticket search through TicketService.retrySearch; this is the only call that differs
 * from the plain search lambda. The store holder, trace id, purchase query and update mode are
 * captured at construction. The Context arrives as the first lambda argument and is stored by
 * create on a fresh copy. invokeSuspend then passes everything to the retry call and returns its
 * value unchanged.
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

public final class TripSearchRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppStatusHolder dataStoreManager;
    public final PurchaseQuery query;
    public final TraceId traceId;
    public final UpdateMode updateType;
    /**
     * Set by create from the first argument; a non-Context value fails the cast in invokeSuspend.
     */
    public Object context;

    public TripSearchRetryCoroutine(AppStatusHolder dataStoreManager, TraceId traceId, PurchaseQuery query, UpdateMode updateType, Continuation continuation) {
        super(2, continuation);
        this.dataStoreManager = dataStoreManager;
        this.traceId = traceId;
        this.query = query;
        this.updateType = updateType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TripSearchRetryCoroutine tripSearchRetryCoroutine = new TripSearchRetryCoroutine(dataStoreManager, traceId, query, updateType, continuation);
        tripSearchRetryCoroutine .context = obj;
        return tripSearchRetryCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final TripSearchRetryCoroutine   tripSearchRetryCoroutine = (TripSearchRetryCoroutine) create((Context) obj, (Continuation) obj2);
        return tripSearchRetryCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before retrying.
        ResultKt.throwOnFailure(obj);
        final Context context = (Context) this.context;
        final Store access$getStore$p = StoreHolder.store;
        final PurchaseQuery query = this.query;
        final UpdateMode updateType = this.updateType;
        // Called directly without a continuation, so the retry runs on the invoking thread and
        // nothing in this body suspends.
        return TicketService.retrySearch(dataStoreManager, context, traceId, query, updateType);
    }
}
