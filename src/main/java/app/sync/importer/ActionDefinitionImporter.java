/*
 * Replaces the stored action definitions with the list in a response body. handle reads the whole
 * body into one string and parses it as a JSON array with RowMapper.typeParser. It then deletes
 * every row through the account DAO's shared delete statement in one transaction, inserts the
 * parsed list in a second transaction and logs the count. Any throwable, checked or not, leaves
 * through sneakyThrow unchanged.
 */
package app.sync.importer;

import android.content.Context;

import java.io.BufferedReader;
import java.util.ArrayList;

import app.cache.CacheReference;
import dao.AccountDao;
import app.json.ApolloQueries;
import app.service.Logger2;
import app.ticket4.ActionTags;
import app.ticket4.RowMapper;
import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

import org.json.JSONArray;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import instance.BiometricUtils;

public final class ActionDefinitionImporter extends ImportHandler {
    @Override
    public final void handle(AppStatusHolder status, Context context, TraceId traceId, CacheReference cacheReference, BufferedReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Parsing finishes before the delete, so invalid JSON throws here and the stored
            // definitions stay as they were.
            ArrayList definitions = ApolloQueries.parseList(new JSONArray(kotlin.io.TextStreamsKt.readText(reader)), RowMapper.typeParser);

            // Remove all stored definitions before inserting the new ones
            AccountDao accountDao = BiometricUtils.getDatabase().getAccountDao();
            Object database = accountDao.transaction;
            ((RoomDatabase) database).assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteAll = accountDao.deleteAllStatement;
            // The shared statement is acquired for this one use and released in the outer finally
            // even when the delete throws, so later callers can acquire it again.
            androidx.sqlite.db.SupportSQLiteStatement statement = deleteAll.acquire();
            try {
                ((RoomDatabase) database).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) database).endTransaction();
                }
            } finally {
                deleteAll.release(statement);
            }

            AccountDao insertDao = BiometricUtils.getDatabase().getAccountDao();
            RoomDatabase insertDatabase = insertDao.transaction;
            insertDatabase.assertNotSuspendingTransaction();
            // This is a second transaction, so the delete above is already committed; if the
            // insert throws, the table is left with no definitions.
            insertDatabase.beginTransaction();

            try {
                ((androidx.room.EntityInsertionAdapter) insertDao.dao).insert(definitions);
                insertDatabase.setTransactionSuccessful();
            } finally {
                insertDatabase.endTransaction();
            }

            Logger2.write(ActionTags.TAG, definitions.size() + " action definitions written to db", true);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is rethrown as is without a
     * throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
