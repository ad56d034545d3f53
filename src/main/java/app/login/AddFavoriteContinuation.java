/*
 * Adds one realtime favorite as a coroutine body whose receiver is an Android Context. invoke
 * binds the context through create and runs invokeSuspend, which counts the stored rows, refuses a
 * sixteenth entry, calls FavoriteActions.updateFavorite, inserts the row in a transaction, sets
 * the card's "do not show again" flag to false, and returns the favorites list.
 */
package app.login;

import android.content.Context;
import android.database.Cursor;

import dao.TravelCardDao;
import app.model.RealtimeFavorite;
import app.payment2.FavoriteActions;
import app.settings.SettingsStore;
import common.InfoPageUiKt;
import instance.BiometricUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import no.calvadex.mobile.exception.ErrorTextException;
import no.calvadex.mobile.restful.TraceId;

public final class AddFavoriteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver set by create; invokeSuspend casts it to Context, so it must be one.
     */
    public Object context;
    public final RealtimeFavorite dataStore;
    public final TraceId traceId;

    public AddFavoriteContinuation(RealtimeFavorite realtimeFavorite, TraceId traceId, Continuation continuation) {
        super(2, continuation);
        this.dataStore = realtimeFavorite;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AddFavoriteContinuation addFavoriteContinuation = new AddFavoriteContinuation(this.dataStore, this.traceId, continuation);
        addFavoriteContinuation.context = obj;
        return addFavoriteContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Context fails here with ClassCastException before any
        // database work.
        return ((AddFavoriteContinuation) create((Context) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = (Context) this.context;
        TravelCardDao dao = BiometricUtils.getDatabase().travelCardDao();
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM realtime_favorites", 0);
        ((androidx.room.RoomDatabase) dao.database).assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query((androidx.room.RoomDatabase) dao.database, query, false, null);
        int count;
        try {
            // An empty cursor counts as zero rows; the finally block closes the cursor and
            // releases the query even when reading fails.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
        // No more than 15 realtime favorites may be stored
        if (count >= 15) {
            // For example 14 stored rows pass and 15 throw, so nothing is sent or inserted.
            throw new ErrorTextException(null, 1);
        }
        RealtimeFavorite favorite = this.dataStore;
        // Colons in the line id become tildes before the call, so "A:B" is passed as "A~B"; this
        // runs before the insert, so a failing insert leaves this call already made.
        FavoriteActions.updateFavorite(kotlin.text.StringsKt.replace(favorite.lineId, ":", "~", false), favorite.situationSubscription);
        TravelCardDao insertDao = BiometricUtils.getDatabase().travelCardDao();
        ((androidx.room.RoomDatabase) insertDao.database).assertNotSuspendingTransaction();
        ((androidx.room.RoomDatabase) insertDao.database).beginTransaction();
        // Without setTransactionSuccessful before endTransaction the insert is rolled back.
        try {
            ((androidx.room.EntityInsertionAdapter) insertDao.insertAdapter).insert(favorite);
            ((androidx.room.RoomDatabase) insertDao.database).setTransactionSuccessful();
        } finally {
            ((androidx.room.RoomDatabase) insertDao.database).endTransaction();
        }
        // The flag is reset to false after each successful add.
        InfoPageUiKt.putBoolean(SettingsStore.INSTANCE.getPreferences(context), "add_favorites_card_do_not_show_again", false);
        return BiometricUtils.getFavorites();
    }
}
