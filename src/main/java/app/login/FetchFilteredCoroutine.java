/*
 * Coroutine body that fetches filtered results. invoke makes a copy through create, which stores
 * the receiving Context. It then runs invokeSuspend, which calls TicketService.fetchFiltered with
 * the held AppStatusHolder, that context, the trace id and the TransportFilter, and returns the
 * result unchanged.
 */
package app.login;

import android.content.Context;

import app.payment2.TicketService;
import app.remote.TransportFilter;
import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

public final class FetchFilteredCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final TraceId traceId;
    /**
     * Only create sets this, so it is null on an instance built straight from the constructor and
     * must not be used that way.
     */
    public Object context;
    public final TransportFilter filter;
    public final AppStatusHolder repository;

    public FetchFilteredCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, TransportFilter transportFilter, kotlin.coroutines.Continuation completion) {
        super(2, completion);

        this.repository = appStatusHolder;
        this.traceId = traceId;
        this.filter = transportFilter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        FetchFilteredCoroutine coroutine = new FetchFilteredCoroutine(repository, traceId, filter, completion);
        coroutine.context = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((FetchFilteredCoroutine) create((Context) context, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resumed result holds a failure; invoke passes Unit, so
        // the body runs normally.
        kotlin.ResultKt.throwOnFailure(result);

        Context context = (Context) this.context;
        int i = ZeroConstants.ZERO;
        return TicketService.fetchFiltered(repository, context, traceId, filter);
    }
}
