/*
 * Coroutine body that turns off and drops a realtime favorite. It clears the favorite's
 * situation-subscription flag, reports the line to FavoriteActions.updateFavorite with
 * subscription off, and then passes the entity to the travel-card DAO's first
 * EntityDeletionOrUpdateAdapter inside a Room transaction. It returns the list from
 * BiometricUtils.getDefaultList().
 */
package app.login;

import android.content.Context;

import app.model.RealtimeFavorite;

import dao.TravelCardDao;
import app.payment2.FavoriteActions;

import instance.BiometricUtils;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

public final class DeleteEntityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final TraceId traceId;
    public final RealtimeFavorite entity;

    public DeleteEntityCoroutine(RealtimeFavorite realtimeFavorite, TraceId traceId, kotlin.coroutines.Continuation completion) {
        super(2, completion);

        this.entity = realtimeFavorite;
        this.traceId = traceId;
    }

    /**
     * The copy keeps the same favorite and trace id; the value argument is dropped because this
     * body reads no context.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new DeleteEntityCoroutine(entity, traceId, completion);
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        // The first argument is cast to Context, so anything other than a Context or null fails
        // here with ClassCastException.
        return ((DeleteEntityCoroutine) create((Context) context, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        RealtimeFavorite entity = this.entity;

        // The flag is cleared on the entity object held here, so every other holder of that same
        // instance also sees false afterwards.
        entity.situationSubscription = false;

        int i = Defaults.DEFAULT_INT;
        // Line ids go out with every ':' replaced by '~', so "A:B:12" becomes "A~B~12"; false
        // reports the subscription as off.
        FavoriteActions.updateFavorite(kotlin.text.StringsKt.replace(entity.lineId, ":", "~", false), false);

        AppDatabase database = AppDatabase.getInstance();

        // assertNotSuspendingTransaction throws when called inside a suspending Room transaction,
        // which keeps this blocking transaction from nesting in one.
        TravelCardDao daoSet = database.travelCardDao();
        ((androidx.room.RoomDatabase) daoSet.database).assertNotSuspendingTransaction();
        ((androidx.room.RoomDatabase) daoSet.database).beginTransaction();

        // endTransaction runs in finally, so the transaction always ends; the change is kept only
        // if setTransactionSuccessful was reached, and is rolled back when handle throws.
        try {
            ((androidx.room.EntityDeletionOrUpdateAdapter) daoSet.firstStatement).handle(entity);
            ((androidx.room.RoomDatabase) daoSet.database).setTransactionSuccessful();
        } finally {
            ((androidx.room.RoomDatabase) daoSet.database).endTransaction();
        }
        return BiometricUtils.getDefaultList();
    }
}
