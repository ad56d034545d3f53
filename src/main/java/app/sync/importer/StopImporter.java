/*
 * Writes stop data from a JSON body to the database through StopWriter inside one transaction,
 * timing the write and logging its start and duration. Any exception from building or running the
 * writer is rethrown as a MessageException with code DB_ERROR and a new trace id.
 */
package app.sync.importer;

import android.content.Context;
import android.os.SystemClock;
import android.util.JsonReader;

import java.io.BufferedReader;

import app.cache.CacheReference;
import app.service.Logger2;
import app.sync.StopWriter;
import app.ticket4.ImporterTags;
import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;

import ticket.TraceIdFactory;

import no.calvadex.mobile.db.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

import instance.BiometricUtils;

public final class StopImporter extends ImportHandler {
    @Override
    public final void handle(AppStatusHolder status, Context context, TraceId traceId, CacheReference cacheReference, BufferedReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The owner id comes from cacheReference, so unlike reader it must be non-null here.
        int ownerId = cacheReference.getOwnerId();
        AppDatabase database = BiometricUtils.getDatabase();
        JsonReader jsonReader = new JsonReader(reader);

        String tag = ImporterTags.TAG;
        Logger2.write(tag, "Writing stops to DB", true);
        // elapsedRealtime is monotonic, so clock changes do not skew the logged duration.
        long startTime = SystemClock.elapsedRealtime();

        try {
            StopWriter writer = new StopWriter(database, ownerId, jsonReader, 4);
            database.beginTransaction();

            try {
                writer.run();
                // Skipped if run throws, so endTransaction then rolls back every stop written.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

        } catch (Exception e) {
            throw new MessageException("DB_ERROR", context, e, null, TraceIdFactory.create(), 8);
        }

        // Logged only when the transaction committed.
        Logger2.write(tag, "Stops written to DB in " + (SystemClock.elapsedRealtime() - startTime) + "ms.", true);
    }
}
