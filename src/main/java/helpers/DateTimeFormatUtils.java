/*
 * Forwards runRequest to util.DateTimeFormatUtils, and splits a LongMap into chunks of at most
 * MAX_IDS entries, handing each chunk to a fetch callback so no single query binds more ids than
 * the limit.
 */
package helpers;

import collection.LongMap;

import kotlin.jvm.functions.Function1;

/** Splits a large id map for relation loaders that bind one argument per id. */
public final class DateTimeFormatUtils {
    /** SQLite's common limit of bound arguments per statement. */
    public static final int MAX_IDS = 999;

    private DateTimeFormatUtils() {
    }

    /** Runs a coroutine body (the payment requests) and reports to callback (util.DateTimeFormatUtils.runRequest). */
    public static kotlinx.coroutines.Job runRequest(app.upgrade.AppStatusHolder dataStoreManager, no.calvadex.mobile.restful.TraceId traceId, app.loading.BackupInfo callback, kotlin.jvm.functions.Function2<Object, Object, Object> block) {
        return util.DateTimeFormatUtils.runRequest(dataStoreManager, traceId, callback, block);
    }

    /**
     * Calls fetch with maps of at most 999 of the ids; each chunk holds the same value objects as
     * map, so what fetch adds to a chunk's lists lands in map's lists.
     */
    public static void fetchInChunks(LongMap map, Function1<LongMap, ?> fetch) {
        LongMap chunk = new LongMap();
        // Walks entries in index order; e.g. 2500 ids give chunks of 999, 999 and 502.
        for (int i = 0; i < map.size(); i++) {
            chunk.put(map.keyAt(i), map.valueAt(i));
            if (chunk.size() == MAX_IDS) {
                fetch.invoke(chunk);
                // A fresh map instead of clearing, so a chunk already passed to fetch is never
                // changed afterwards.
                chunk = new LongMap();
            }
        }
        // Sends the remainder; an empty map leads to no fetch call, and exactly 999 ids give a
        // single call.
        if (chunk.size() > 0) {
            fetch.invoke(chunk);
        }
    }
}
