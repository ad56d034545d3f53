/*
 * Delegates to FavoriteActions.fetchZones with the captured holder, trace id and ZoneQuery plus
 * the Context receiver, and returns its result unchanged. create builds a fresh instance bound to
 * the continuation and stores the receiver in L$0. invoke chains create and invokeSuspend.
 */
package app.login;

import android.content.Context;

import app.payment2.FavoriteActions;
import app.ticket.query.ZoneQuery;
import app.upgrade.AppStatusHolder;
import no.calvadex.mobile.restful.TraceId;

public final class FetchSettingsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppStatusHolder $dataStoreManager;
    public final ZoneQuery $settings;
    public final TraceId $traceId;
    public Object L$0;

    public FetchSettingsCoroutine(AppStatusHolder appStatusHolder, TraceId traceId, ZoneQuery zoneQuery, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$dataStoreManager = appStatusHolder;
        this.$traceId = traceId;
        this.$settings = zoneQuery;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AppStatusHolder appStatusHolder = this.$dataStoreManager;
        TraceId traceId = this.$traceId;
        ZoneQuery zoneQuery = this.$settings;
        FetchSettingsCoroutine fetchSettingsCoroutine = new FetchSettingsCoroutine(appStatusHolder, traceId, zoneQuery, continuation);
        // invokeSuspend reads the Context from here, so it must be set before the body runs.
        fetchSettingsCoroutine.L$0 = obj;
        return fetchSettingsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchSettingsCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws at once if the passed-in result carries a failure; invoke passes Unit, which goes
        // through.
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = (Context) this.L$0;
        return FavoriteActions.fetchZones(this.$dataStoreManager, context, this.$traceId, this.$settings);
    }
}
