/*
 * Loads departures for a transport filter as a coroutine body. invoke binds the Context receiver
 * through create, and invokeSuspend hands it with the status holder, trace id and filter to
 * TicketService.loadDepartures, returning that result as is.
 */
package app.login;

import android.content.Context;

import app.payment2.TicketService;
import app.remote.TransportFilter;
import app.upgrade.AppStatusHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.restful.TraceId;

public final class LoadDeparturesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final AppStatusHolder dataStore;
    public final TraceId traceId;
    /**
     * Passed on unchanged to loadDepartures; create puts the same reference into each new
     * instance.
     */
    public final TransportFilter requestOptions;

    public LoadDeparturesContinuation(AppStatusHolder appStatusHolder, TraceId traceId, TransportFilter transportFilter, Continuation continuation) {
        super(2, continuation);
        this.dataStore = appStatusHolder;
        this.traceId = traceId;
        this.requestOptions = transportFilter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance with the same three values, so one instance can be
        // launched repeatedly.
        LoadDeparturesContinuation loadDeparturesContinuation = new LoadDeparturesContinuation(this.dataStore, this.traceId, this.requestOptions, continuation);
        loadDeparturesContinuation.context = obj;
        return loadDeparturesContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDeparturesContinuation) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object departures;
        // No history or zone check happens here, unlike the stop-history path in
        // LoadStopContinuation.
        departures = TicketService.loadDepartures(this.dataStore, (Context) this.context, this.traceId, this.requestOptions);
        return departures;
    }
}
