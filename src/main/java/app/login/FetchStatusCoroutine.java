package app.login;

import android.content.Context;

import app.payment2.FavoriteActions;
import app.ticket.query.StopQuery;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

/**
 * Coroutine body that takes a Context as its argument and fetches status through FavoriteActions
 * using the captured holder, trace id and query.
 */
public final class FetchStatusCoroutine extends yb.i_2 implements ec.n_2 {
    public final AppStatusHolder $dataStoreManager;
    public final StopQuery $request;
    public final TraceId $traceId;
    public Object L$0;

    public FetchStatusCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, StopQuery stopQuery, wb.e_2 continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
        this.$request = stopQuery;
    }

    @Override
    public final wb.e_2 a(Object obj, wb.e_2 continuation) {
        AppStatusHolder appStatusHolder = this.$dataStoreManager;
        TraceId traceId = this.$traceId;
        StopQuery stopQuery = this.$request;
        FetchStatusCoroutine fetchStatusCoroutine = new FetchStatusCoroutine(appStatusHolder, traceId, stopQuery, continuation);
        fetchStatusCoroutine.L$0 = obj;
        return fetchStatusCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchStatusCoroutine) a((Context) obj, (wb.e_2) continuation)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object obj) {
        xb.a_2 coroutineSuspended = xb.a_2.COROUTINE_SUSPENDED;
        // Throws if the incoming result is a failure, before any work is done.
        ib.b_2.N2(obj);
        Context context = (Context) this.L$0;
        return FavoriteActions.fetchStatus(this.$dataStoreManager, context, this.$traceId, this.$request);
    }
}
