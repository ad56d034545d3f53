/*
 * Records a picked location's zone in the zone history table. invokeSuspend takes the zone id from
 * the location's place, builds a ZoneInfo with the location's kind and the current time in
 * seconds, and inserts it in a Room transaction. A location without a zone id is rejected with
 * IllegalStateException before any database work. create ignores the receiver, as no Context is
 * needed.
 */
package app.login;

import android.content.Context;

import app.db.dao.DaoHolder;
import app.model.Zone;
import app.model.ZoneInfo;
import app.ticket4.LogTags;
import app.transit.AbstractPickedLocation;
import app.transit.ZoneItem;
import instance.BiometricUtils;
import no.calvadex.mobile.db.AppDatabase;

public final class SaveZoneHistoryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AbstractPickedLocation $zone;

    /** The form the location picker starts: no continuation yet (launchWithStore creates the running one). */
    public SaveZoneHistoryCoroutine(AbstractPickedLocation abstractPickedLocation) {
        this(abstractPickedLocation, null);
    }

    public SaveZoneHistoryCoroutine(AbstractPickedLocation abstractPickedLocation, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$zone = abstractPickedLocation;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveZoneHistoryCoroutine(this.$zone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveZoneHistoryCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = LogTags.TAG;
        AbstractPickedLocation abstractPickedLocation = this.$zone;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abstractPickedLocation, "zone");
        ZoneItem zoneItem = abstractPickedLocation.getPlace();
        String str2 = null;
        // A null place or a place without a zone both leave str2 null, which takes the exception
        // branch below.
        Zone zone = zoneItem != null ? zoneItem.zone : null;
        if (zone != null) {
            str2 = zone.zoneId;
        }
        if (str2 != null) {
            // Dividing currentTimeMillis by 1000 truncates to whole seconds; for example, 5999 ms
            // gives 5.
            ZoneInfo zoneInfo = new ZoneInfo(0, abstractPickedLocation.getKind(), System.currentTimeMillis() / 1000, str2);
            AppDatabase.Companion companion = AppDatabase.Companion;
            DaoHolder daoHolder = BiometricUtils.getDatabase().historyDao();
            androidx.room.RoomDatabase transaction = daoHolder.database;
            transaction.assertNotSuspendingTransaction();
            transaction.beginTransaction();
            try {
                daoHolder.zoneHistoryAdapter.insert(zoneInfo);
                // Set only after insert returns. A throwing insert leaves the transaction
                // unmarked, so endTransaction rolls it back.
                transaction.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                // Closes the transaction on both the success and exception paths.
                transaction.endTransaction();
            }
        } else {
            throw new IllegalStateException("Trying to save to ZoneHistory without a zoneId.");
        }
    }
}
