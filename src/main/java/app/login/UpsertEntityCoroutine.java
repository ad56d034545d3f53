/*
 * Coroutine body that saves a realtime favorite. It reports the line and the favorite's current
 * situation-subscription flag to FavoriteActions.updateFavorite. It then passes the entity to the
 * travel-card DAO's second EntityDeletionOrUpdateAdapter inside a Room transaction. Unlike the
 * delete body, it leaves the flag as it is and returns Unit.
 */
package app.login;

import android.content.Context;

import dao.TravelCardDao;
import app.model.RealtimeFavorite;
import app.payment2.FavoriteActions;

import instance.BiometricUtils;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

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
        // invoke returns Unit itself rather than invokeSuspend's value; here both are Unit.
        UpsertEntityCoroutine coroutine = (UpsertEntityCoroutine) create((Context) context, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        RealtimeFavorite entity = this.entity;

        // The line id goes out with every ':' replaced by '~', so "A:B" becomes "A~B", along with
        // the flag exactly as stored.
        FavoriteActions.updateFavorite(kotlin.text.StringsKt.replace(entity.lineId, ":", "~", false), entity.situationSubscription);
        int i = Defaults.DEFAULT_INT;

        AppDatabase database = AppDatabase.getInstance();
        // The adapter runs only after assertNotSuspendingTransaction passes and a transaction
        // begins; the endTransaction in finally rolls the change back unless
        // setTransactionSuccessful was reached.
        TravelCardDao daoSet = database.travelCardDao();

        ((androidx.room.RoomDatabase) daoSet.database).assertNotSuspendingTransaction();
        ((androidx.room.RoomDatabase) daoSet.database).beginTransaction();

        try {
            ((androidx.room.EntityDeletionOrUpdateAdapter) daoSet.secondStatement).handle(entity);
            ((androidx.room.RoomDatabase) daoSet.database).setTransactionSuccessful();
        } finally {
            ((androidx.room.RoomDatabase) daoSet.database).endTransaction();
        }
        return kotlin.Unit.INSTANCE;
    }
}
