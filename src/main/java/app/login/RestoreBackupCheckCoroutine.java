/*
 * Opens the app database and then tests whether the stored instance data can be read. It yields
 * Boolean.TRUE when the checks pass and Boolean.FALSE when one of them throws an Exception. create
 * copies the captured BackupInfo, holder, dialog state and trace id into a new instance and stores
 * the Context receiver in L$0.
 */
package app.login;

import android.content.Context;

import app.loading.BackupInfo;
import app.service.Logger2;
import app.upgrade.AppStatusHolder;
import app.util.AppGlobals;
import instance.BackupSupport;
import instance.DatabaseVersion;
import migration.UpgradeDialogState;
import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

public final class RestoreBackupCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BackupInfo $backupInfo;
    public final AppStatusHolder $dataStoreManager;
    public final UpgradeDialogState $instanceSettings;
    public final TraceId $traceId;
    public Object L$0;

    public RestoreBackupCheckCoroutine(BackupInfo backupInfo, AppStatusHolder appStatusHolder, UpgradeDialogState upgradeDialogState, TraceId traceId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$backupInfo = backupInfo;
        this.$dataStoreManager = appStatusHolder;
        this.$instanceSettings = upgradeDialogState;
        this.$traceId = traceId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RestoreBackupCheckCoroutine restoreBackupCheckCoroutine = new RestoreBackupCheckCoroutine(this.$backupInfo, this.$dataStoreManager, this.$instanceSettings, this.$traceId, continuation);
        restoreBackupCheckCoroutine.L$0 = obj;
        return restoreBackupCheckCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RestoreBackupCheckCoroutine) create((Context) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = (Context) this.L$0;
        // Uses the context held by BackupInfo, not the receiver from L$0. This call sits outside
        // the try, so its exceptions propagate instead of producing FALSE.
        AppDatabase.Companion.initialize(this.$backupInfo.context, this.$dataStoreManager, this.$instanceSettings);
        try {
            int version = DatabaseVersion.VERSION;
            BackupSupport.verifyBackup(context);
            // The returned id is discarded; only whether verifyBackup and this read complete
            // without throwing decides the result.
            BackupSupport.readInstanceId(context, "instanceId");
            return Boolean.TRUE;
        } catch (Exception e) {
            Logger2.logError(AppGlobals.LOGGER, SyncLogTag.tag, "This application has been identified as a restored backup, and has been reset.",
                    e, null, this.$traceId, 40);
            return Boolean.FALSE;
        }
    }
}
