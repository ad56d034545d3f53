package app.login;

import app.loading.BackupInfo;
import app.upgrade.AppStatusHolder;
import kotlinx.coroutines.Job;
import no.calvadex.mobile.restful.TraceId;

public abstract class ActionLogTag {
    /**
     * Holds the fully qualified class name for use as a log tag.
     */
    public static final String TAG = ActionLogTag.class.getName();

    /**
     * Moves the account from the old backend to the new one (sapi/migration), for the launcher.
     */
    public static Job migrateBackend(AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback) {
        return SapiMigrationKt.launchSapiMigration(dataStoreManager, traceId, callback);
    }

    /**
     * Completes the migration on the new backend (v2/migrate/{instanceId}), for the launcher.
     */
    public static Job completeMigration(AppStatusHolder dataStoreManager, TraceId traceId, BackupInfo callback) {
        return V2MigrationKt.launchV2Migration(dataStoreManager, traceId, callback);
    }
}
