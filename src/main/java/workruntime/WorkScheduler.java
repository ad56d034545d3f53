package workruntime;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.List;
import java.util.UUID;

/**
 * WorkManager under the made-up name the restore screen's inlined WorkManager code uses
 * (WorkManagerImpl): the app's WorkManager instance, its enqueue and its work-info queries.
 */
public final class WorkScheduler {
    public final WorkManager manager;

    private WorkScheduler(WorkManager manager) {
        this.manager = manager;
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

    public LiveData<List<WorkInfo>> getInfosByTag(String tag) {
        return manager.getWorkInfosByTagLiveData(tag);
    }
}
