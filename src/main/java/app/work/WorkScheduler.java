/*
 * Wraps the process's WorkManager in the workruntime scheduler type.
 */
package app.work;

import android.content.Context;

import androidx.work.WorkManager;

/** workruntime.WorkScheduler (WorkManagerImpl) under the name the notification savers import. */
public final class WorkScheduler extends workruntime.WorkScheduler {
    private WorkScheduler(WorkManager workManager) {
        super(workManager);
    }

    /**
     * Builds a new wrapper on every call. WorkManager.getInstance returns the shared instance, so
     * every wrapper drives the same work queue.
     */
    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(WorkManager.getInstance(context));
    }
}
