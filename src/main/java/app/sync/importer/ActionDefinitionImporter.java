package app.sync.importer;

import android.content.Context;

import java.io.BufferedReader;
import java.util.ArrayList;

import app.cache.CacheReference;
import app.db.dao.AccountDaoHolder;
import app.json.ApolloQueries;
import app.service.Logger2;
import app.ticket4.ActionTags;
import app.ticket4.RowMapper;
import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

import org.json.JSONArray;

import rb.m_2;

import z4.a0_2;

import kotlin.jvm.internal.Intrinsics;

import instance.BiometricUtils;

/**
 * Replaces every stored action definition with the list from the response.
 */
public final class ActionDefinitionImporter extends ImportHandler {
    @Override
    public final void handle(AppStatusHolder status, Context context, TraceId traceId, CacheReference cacheReference, BufferedReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // The whole body is parsed before anything is deleted, so malformed JSON throws here
            // and leaves the stored definitions untouched.
            ArrayList definitions = ApolloQueries.parseList(new JSONArray(m_2.p0(reader)), RowMapper.typeParser);

            // Remove all stored definitions before inserting the new ones
            AccountDaoHolder accountDao = BiometricUtils.getDatabase().getAccountDao();
            Object database = accountDao.transaction;
            ((a0_2) database).b();
            j.d_2 deleteAll = (j.d_2) accountDao.deleteAllStatement;
            f5.i_2 statement = deleteAll.c();
            // The delete runs and commits in its own transaction, separate from the insert below;
            // if the insert fails the table stays empty.
            try {
                ((a0_2) database).c();
                try {
                    statement.O();
                    ((a0_2) database).p();
                } finally {
                    ((a0_2) database).l();
                }
            } finally {
                // The compiled delete statement is handed back whether or not the transaction
                // succeeded.
                deleteAll.f(statement);
            }

            AccountDaoHolder insertDao = BiometricUtils.getDatabase().getAccountDao();
            a0_2 insertDatabase = (a0_2) insertDao.transaction;
            insertDatabase.b();
            insertDatabase.c();

            try {
                ((z4.e_2) insertDao.dao).i(definitions);
                insertDatabase.p();
            } finally {
                insertDatabase.l();
            }

            Logger2.write(ActionTags.TAG, definitions.size() + " action definitions written to db", true);
        } catch (Throwable e) {
            // Rethrows checked exceptions such as JSONException unchanged without declaring them
            // on handle.
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
