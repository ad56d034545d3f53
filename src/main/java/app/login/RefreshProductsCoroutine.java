/*
 * Coroutine body that runs FavoriteActions.refreshProducts with the stored AppStatusHolder, trace
 * id, ActionQuery and UpdateMode, using the Context handed to create, and returns that call's
 * result. invoke is the entry point: it makes a copy through create so the context is set, then
 * runs invokeSuspend with Unit.
 */
package app.login;

import android.content.Context;

import app.payment2.FavoriteActions;
import app.products.model.ActionQuery;
import app.cache.UpdateMode;
import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

public final class RefreshProductsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Null on instances from either constructor; only copies made by create hold a Context, so
     * running invokeSuspend directly on such an instance passes null to refreshProducts.
     */
    public Object context;
    public final AppStatusHolder repository;
    /**
     * Passed unchanged to refreshProducts and copied into every instance create makes.
     */
    public final UpdateMode policy;
    public final TraceId traceId;
    public final ActionQuery request;

    public RefreshProductsCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, ActionQuery actionQuery, UpdateMode updateMode, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.repository = appStatusHolder;
        this.traceId = traceId;
        this.request = actionQuery;
        this.policy = updateMode;
    }

    /** A fresh coroutine without a continuation (the launcher screen starts it this way). */
    public RefreshProductsCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, ActionQuery actionQuery, UpdateMode updateMode) {
        // With a null completion, the coroutine has no continuation to resume when it finishes.
        this(appStatusHolder, traceId, actionQuery, updateMode, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        RefreshProductsCoroutine coroutine = new RefreshProductsCoroutine(repository, traceId, request, policy, completion);
        coroutine.context = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((RefreshProductsCoroutine) create((Context) context, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        Context context = (Context) this.context;
        String tag = LruCacheHolder.TAG;
        return FavoriteActions.refreshProducts(repository, context, traceId, request, policy);
    }
}
