package app.work;

import android.content.Context;

import androidx.work.WorkManager;

import java.util.concurrent.Executor;

/**
 * The app's WorkManager with the executor its small background tasks run on (WorkManagerImpl's
 * getInstance and task executor in the savers' use).
 */
public final class WorkScheduler {
    public final WorkManager workManager;
    public final Executor taskExecutor;

    private WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
        // WorkManager's own calls are asynchronous already, so a task runs on the caller's thread.
        this.taskExecutor = Runnable::run;
    }

    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(WorkManager.getInstance(context));
    }
}
