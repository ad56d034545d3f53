package app.login;

import android.content.Context;

import app.db.dao.FavoriteDaoSet;
import app.model.RealtimeFavorite;
import app.payment2.FavoriteActions;

import instance.BiometricUtils;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

/**
 * Saves the favourite's subscription state first, then upserts it in a database transaction.
 */
public final class UpsertEntityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final TraceId traceId;
    public final RealtimeFavorite entity;

    public UpsertEntityCoroutine(RealtimeFavorite realtimeFavorite, TraceId traceId, kotlin.coroutines.Continuation completion) {
        super(2, completion);

        this.entity = realtimeFavorite;
        this.traceId = traceId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new UpsertEntityCoroutine(entity, traceId, continuation);
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        // Returns Unit whatever t returns, so callers get no value from the upsert.
        UpsertEntityCoroutine coroutine = (UpsertEntityCoroutine) create((Context) context, (kotlin.coroutines.Continuation) continuation);
        rb.p_2 unit = kotlin.Unit.INSTANCE;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        RealtimeFavorite entity = this.entity;

        // Colons become tildes in the line id, and the entity's own subscription flag is sent.
        FavoriteActions.updateFavorite(re.j_2.X1(entity.lineId, ":", "~", false), entity.situationSubscription);
        int i = Defaults.DEFAULT_INT;

        BiometricUtils database = AppDatabase.DATABASE_VERSION;
        FavoriteDaoSet daoSet = BiometricUtils.getStorage().getFavoriteDaos();

        ((z4.a0_2) daoSet.transaction).b();
        ((z4.a0_2) daoSet.transaction).c();

        // Commit is marked only after the upsert; the finally always ends the transaction, so a
        // failure is not kept.
        try {
            ((z4.e_2) daoSet.upsertDao).h(entity);
            ((z4.a0_2) daoSet.transaction).p();
        } finally {
            ((z4.a0_2) daoSet.transaction).l();
        }
        return kotlin.Unit.INSTANCE;
    }
}
