/*
 * Wraps one WorkManager instance. enqueue and the two LiveData queries pass straight through to
 * it, and getInstance builds a new wrapper on every call around the instance
 * WorkManager.getInstance returns.
 */
package workruntime;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * WorkManager under the made-up name the restore screen's inlined WorkManager code uses
 * (WorkManagerImpl): the app's WorkManager instance, its enqueue and its work-info queries, and the
 * executor the notification savers' small tasks run on (app.work.WorkScheduler is the same under
 * the savers' name).
 */
public class WorkScheduler {
    public final WorkManager manager;
    /**
     * Both fields hold the same WorkManager, set once in the constructor.
     */
    public final WorkManager workManager;
    /** WorkManager's own calls are asynchronous already, so a task runs on the caller's thread. */
    public final Executor taskExecutor = Runnable::run;

    /**
     * Protected, so code outside the package and its subclasses gets instances only through
     * getInstance.
     */
    protected WorkScheduler(WorkManager manager) {
        this.manager = manager;
        this.workManager = manager;
    }

    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(WorkManager.getInstance(context));
    }

    public Operation enqueue(WorkRequest request) {
        return manager.enqueue(request);
    }

    /** The work's state as it changes (WorkManager.getWorkInfoByIdLiveData). */
    public LiveData<WorkInfo> getWorkInfoByIdLiveData(UUID id) {
        return manager.getWorkInfoByIdLiveData(id);
    }

    /**
     * Gives LiveData of every work item with the tag, updated as their states change.
     */
    public LiveData<List<WorkInfo>> getInfosByTag(String tag) {
        return manager.getWorkInfosByTagLiveData(tag);
    }
}
