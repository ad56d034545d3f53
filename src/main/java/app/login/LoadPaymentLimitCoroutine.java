package app.login;

import android.content.Context;

import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.ratelimit.RateLimitConfig;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

/**
 * Coroutine body that returns the limits from the cached payment limit config.
 */
public final class LoadPaymentLimitCoroutine extends yb.i_2 implements ec.n_2 {
    public final AppStatusHolder $dataStoreManager;
    public final TraceId $traceId;
    public Object L$0;

    public LoadPaymentLimitCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, wb.e_2 continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
    }

    @Override
    public final wb.e_2 a(Object obj, wb.e_2 continuation) {
        LoadPaymentLimitCoroutine loadPaymentLimitCoroutine = new LoadPaymentLimitCoroutine(this.$dataStoreManager, this.$traceId, continuation);
        loadPaymentLimitCoroutine.L$0 = obj;
        return loadPaymentLimitCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadPaymentLimitCoroutine) a((Context) obj, (wb.e_2) continuation)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object obj) {
        xb.a_2 coroutineSuspended = xb.a_2.COROUTINE_SUSPENDED;
        ib.b_2.N2(obj);
        // Id 0 is used as the cache key, and the result is cast to RateLimitConfig, so a different
        // cached type throws.
        return ((RateLimitConfig) ApiHolder.apiClient.fetchCached(this.$dataStoreManager, (Context) this.L$0, this.$traceId, new CacheKey(StopUpdateType.PAYMENT_LIMIT, UpdateMode.NORMAL_UPDATED, 0))).limits;
    }
}
