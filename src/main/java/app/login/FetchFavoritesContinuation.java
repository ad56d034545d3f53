/*
 * Runs TicketService.fetchFavorites as a coroutine body: invoke binds the Context receiver through
 * create, and invokeSuspend passes it with the held status holder and trace id, returning whatever
 * the call yields.
 */
package app.login;

import android.content.Context;

import app.payment2.TicketService;
import app.upgrade.AppStatusHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.restful.TraceId;

public final class FetchFavoritesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; null on an instance built directly by the constructor.
     */
    public Object context;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;

    public FetchFavoritesContinuation(AppStatusHolder appStatusHolder, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.dataStore = appStatusHolder;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchFavoritesContinuation fetchFavoritesContinuation = new FetchFavoritesContinuation(this.dataStore, this.traceId, continuation);
        fetchFavoritesContinuation.context = obj;
        return fetchFavoritesContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting to Context here means a wrong receiver type fails before the fetch starts.
        return ((FetchFavoritesContinuation) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object favorites;
        // Nothing is cached or checked here; an exception from fetchFavorites reaches the caller
        // unchanged.
        favorites = TicketService.fetchFavorites((Context) this.context, this.dataStore, this.traceId);
        return favorites;
    }
}
