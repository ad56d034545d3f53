/*
 * Returns the limits field of the RateLimitConfig that the shared API client's fetchCached yields
 * for the PAYMENT_LIMIT key in NORMAL_UPDATED mode. The Context comes from L$0, which create sets
 * from the receiver.
 */
package app.login;

import android.content.Context;

import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.ratelimit.RateLimitConfig;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

public final class LoadPaymentLimitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppStatusHolder $dataStoreManager;
    public final TraceId $traceId;
    public Object L$0;

    public LoadPaymentLimitCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LoadPaymentLimitCoroutine loadPaymentLimitCoroutine = new LoadPaymentLimitCoroutine(this.$dataStoreManager, this.$traceId, continuation);
        loadPaymentLimitCoroutine.L$0 = obj;
        return loadPaymentLimitCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadPaymentLimitCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The key's third part is 0 here, where SaveZoneCoroutine passes an owner id. A cached
        // value of another type would fail the RateLimitConfig cast with ClassCastException.
        return ((RateLimitConfig) ApiHolder.apiClient.fetchCached(this.$dataStoreManager, (Context) this.L$0, this.$traceId, new CacheKey(StopUpdateType.PAYMENT_LIMIT, UpdateMode.NORMAL_UPDATED, 0))).limits;
    }
}
