/*
 * Replaces all stored items with those in a response body. The body is read in full and parsed
 * into a list with RowMapper.offerParser. Every row is then deleted through the product DAO's
 * shared delete statement, and the list is inserted in a second transaction. Failures of any kind
 * leave through sneakyThrow without being wrapped.
 */
package app.sync.importer;

import android.content.Context;

import java.io.BufferedReader;
import java.util.ArrayList;

import app.cache.CacheReference;
import app.db.dao.ProductDaoHolder;
import app.json.ApolloQueries;
import app.ticket4.RowMapper;
import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONArray;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import instance.BiometricUtils;

public final class ItemImporter extends ImportHandler {
    @Override
    public final void handle(AppStatusHolder status, Context context, TraceId traceId, CacheReference cacheReference, BufferedReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // The same AppDatabase supplies the DAO for the delete and, fetched again, the DAO for
            // the insert.
            AppDatabase appDatabase = BiometricUtils.getDatabase();
            // The whole body is parsed before anything is deleted, so malformed JSON throws here
            // and leaves the stored items untouched.
            ArrayList items = ApolloQueries.parseList(new JSONArray(kotlin.io.TextStreamsKt.readText(reader)), RowMapper.offerParser);

            // Remove all stored items before inserting the new ones
            ProductDaoHolder productDao = appDatabase.getProductDao();
            Object database = productDao.transaction;
            ((RoomDatabase) database).assertNotSuspendingTransaction();
            SharedSQLiteStatement deleteAll = productDao.deleteAllStatement;
            // Acquired here and released in the outer finally, even if beginTransaction or the
            // delete throws, so the shared statement can be acquired again later.
            androidx.sqlite.db.SupportSQLiteStatement statement = deleteAll.acquire();
            // The delete commits on its own, separate from the insert below.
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

            ProductDaoHolder insertDao = appDatabase.getProductDao();
            RoomDatabase insertDatabase = insertDao.transaction;
            insertDatabase.assertNotSuspendingTransaction();
            // If the insert throws, only this transaction rolls back, leaving the table without
            // items.
            insertDatabase.beginTransaction();

            try {
                ((androidx.room.EntityInsertionAdapter) insertDao.dao).insert(items);
                insertDatabase.setTransactionSuccessful();
            } finally {
                insertDatabase.endTransaction();
            }
        } catch (Throwable e) {
            // Rethrows the original throwable, checked or not, as is; nothing is logged or wrapped
            // on this path.
            throw sneakyThrow(e);
        }
    }

    /**
     * An unchecked cast to an erased T lets any throwable escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
