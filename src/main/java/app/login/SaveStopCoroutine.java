/*
 * Records a picked stop in the stop history table. invokeSuspend builds a StopEntry from the
 * stop's id with the current time in seconds and inserts it inside a Room transaction. create
 * ignores the receiver, since the body needs no Context.
 */
package app.login;

import android.content.Context;

import app.db.dao.DaoHolder;
import app.model.StopEntry;
import app.ticket4.LogTags;
import app.transit.AbstractPickedLocation;
import app.transit.StopItem;
import instance.BiometricUtils;
import no.calvadex.mobile.db.AppDatabase;

public final class SaveStopCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AbstractPickedLocation $stop;

    /** The form the location picker starts: no continuation yet (launchWithStore creates the running one). */
    public SaveStopCoroutine(AbstractPickedLocation abstractPickedLocation) {
        this(abstractPickedLocation, null);
    }

    public SaveStopCoroutine(AbstractPickedLocation abstractPickedLocation, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$stop = abstractPickedLocation;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveStopCoroutine(this.$stop, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveStopCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = LogTags.TAG;
        AbstractPickedLocation abstractPickedLocation = this.$stop;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abstractPickedLocation, "stop");
        // Only a StopItem is accepted; any other AbstractPickedLocation fails this cast. Integer
        // division truncates, so 5999 ms becomes 5 s.
        StopEntry stopEntry = new StopEntry(((StopItem) abstractPickedLocation).stop.stopId, 0, System.currentTimeMillis() / 1000);
        AppDatabase.Companion companion = AppDatabase.Companion;
        DaoHolder daoHolder = BiometricUtils.getDatabase().historyDao();
        androidx.room.RoomDatabase transaction = daoHolder.database;
        // Room's check against running this blocking write inside a suspending transaction; it
        // fires before any write starts.
        transaction.assertNotSuspendingTransaction();
        transaction.beginTransaction();
        try {
            daoHolder.stopHistoryAdapter.insert(stopEntry);
            // Marked successful only after the insert returns. If insert throws, endTransaction in
            // the finally block rolls the write back.
            transaction.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Runs on every path, so the transaction is closed whether insert succeeded or threw.
            transaction.endTransaction();
        }
    }
}
