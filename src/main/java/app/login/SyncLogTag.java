package app.login;

import app.loading.BackupInfo;
import app.upgrade.AppStatusHolder;
import coroutine.LaunchWithStoreKt;
import kotlinx.coroutines.Job;
import migration.UpgradeDialogState;
import no.calvadex.mobile.restful.TraceId;

/**
 * Holds the log tag, taken from this class's name.
 */
public abstract class SyncLogTag {
    public static final String tag = SyncLogTag.class.getName();

    /**
     * Opens the database for the launcher (running its migrations, which show the upgrade spinner
     * through [upgradeState]) and checks that the restored instance holds together; the callback
     * gets true, or false when the app was found to be a restored backup and must be reset.
     */
    public static Job restoreBackupIfNeeded(AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback, UpgradeDialogState upgradeState) {
        return LaunchWithStoreKt.launchWithStore(dataStoreManager, traceId, callback, new RestoreBackupCheckCoroutine(callback, dataStoreManager, upgradeState, traceId, null));
    }

    /**
     * Drops the local tickets and resets the database, then reports to the callback.
     */
    public static Job invalidateDatabase(AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback) {
        return LaunchWithStoreKt.launchWithStore(dataStoreManager, traceId, callback, new InvalidateDatabaseCoroutine(traceId, null));
    }
}
