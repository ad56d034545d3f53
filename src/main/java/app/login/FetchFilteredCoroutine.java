package app.login;

import android.content.Context;

import app.payment2.TicketService;
import app.remote.TransportFilter;
import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

/**
 * Fetches items matching the filter through the ticket service with the stored trace id.
 */
public final class FetchFilteredCoroutine extends yb.i_2 implements ec.n_2 {

    public final TraceId traceId;
    public Object context;
    public final TransportFilter filter;
    public final AppStatusHolder repository;

    public FetchFilteredCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, TransportFilter transportFilter, wb.e_2 completion) {
        super(2, completion);

        this.repository = appStatusHolder;
        this.traceId = traceId;
        this.filter = transportFilter;
    }

    @Override
    public final wb.e_2 a(Object value, wb.e_2 completion) {
        FetchFilteredCoroutine coroutine = new FetchFilteredCoroutine(repository, traceId, filter, completion);
        // The context comes from invoke's first argument and is read again in t.
        coroutine.context = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((FetchFilteredCoroutine) a((Context) context, (wb.e_2) completion)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object result) {
        xb.a_2 suspended = xb.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the fetch is made.
        ib.b_2.N2(result);

        Context context = (Context) this.context;
        int i = ZeroConstants.ZERO;
        // The fetch result is returned unchanged as the coroutine's value.
        return TicketService.fetchFiltered(repository, context, traceId, filter);
    }
}
