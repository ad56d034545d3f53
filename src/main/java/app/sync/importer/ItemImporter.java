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

import rb.m_2;

import z4.a0_2;

import kotlin.jvm.internal.Intrinsics;

import instance.BiometricUtils;

/**
 * Replaces all stored items with those in the response.
 */
public final class ItemImporter extends ImportHandler {
    @Override
    public final void handle(AppStatusHolder status, Context context, TraceId traceId, CacheReference cacheReference, BufferedReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // One database handle serves both the delete and the insert, each in its own
            // transaction.
            AppDatabase appDatabase = BiometricUtils.getDatabase();

            // Remove all stored items before reading the new ones
            ProductDaoHolder productDao = appDatabase.getProductDao();
            Object database = productDao.transaction;
            ((a0_2) database).b();
            j.d_2 deleteAll = (j.d_2) productDao.deleteAllStatement;
            f5.i_2 statement = deleteAll.c();
            // The delete commits on its own; the body is parsed only afterwards, so malformed JSON
            // leaves the table empty.
            try {
                ((a0_2) database).c();
                try {
                    statement.O();
                    ((a0_2) database).p();
                } finally {
                    ((a0_2) database).l();
                }
            } finally {
                // The compiled delete statement is handed back even if the delete fails.
                deleteAll.f(statement);
            }

            ArrayList items = ApolloQueries.parseList(new JSONArray(m_2.p0(reader)), RowMapper.offerParser);
            ProductDaoHolder insertDao = appDatabase.getProductDao();
            a0_2 insertDatabase = (a0_2) insertDao.transaction;
            insertDatabase.b();
            insertDatabase.c();

            try {
                ((z4.e_2) insertDao.dao).i(items);
                insertDatabase.p();
            } finally {
                insertDatabase.l();
            }
        } catch (Throwable e) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
