/*
 * Gives Java callers a static entry to launchWithStore. The data store, trace id, callback and
 * coroutine body pass through unchanged, and the launched Job is returned.
 */
package tasks;

import app.loading.BackupInfo;
import app.upgrade.AppStatusHolder;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import no.calvadex.mobile.restful.TraceId;

/** Starts a coroutine body with the data store and hands its outcome to callback (coroutine.launchWithStore). */
public final class DateTimeFormatUtils {
    private DateTimeFormatUtils() {
    }

    public static Job startTask(AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback, Function2 block) {
        return coroutine.LaunchWithStoreKt.launchWithStore(dataStoreManager, traceId, callback, block);
    }
}
