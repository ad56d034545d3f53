package app.login;

import app.loading.BackupInfo;
import app.upgrade.AppStatusHolder;
import coroutine.LaunchWithStoreKt;
import kotlinx.coroutines.Job;
import no.calvadex.mobile.restful.TraceId;

/**
 * Holds the log tag, taken from this class's name.
 */
public abstract class SyncLogTag {
    public static final String tag = SyncLogTag.class.getName();

    /**
     * Drops the local tickets and resets the database, then reports to the callback.
     */
    public static Job invalidateDatabase(AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback) {
        return LaunchWithStoreKt.launchWithStore(dataStoreManager, traceId, callback, new InvalidateDatabaseCoroutine(traceId, null));
    }
}
