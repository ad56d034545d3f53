/*
 * A Runnable that cancels work by tag when it runs, on whichever thread executes it.
 */
package app.worktasks;

import app.work.WorkScheduler;

/**
 * Cancels the queued and running work tagged [tag] (kind 1: by tag, as WorkManager's
 * cancelAllWorkByTag), e.g. the settings workers "TNSW"/"PNSW" before a direct save.
 */
public final class CancelByTagTask implements Runnable {
    public final WorkScheduler scheduler;
    public final String tag;
    public final int kind;

    public CancelByTagTask(WorkScheduler scheduler, String tag, int kind) {
        this.scheduler = scheduler;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Returns at once. WorkManager enqueues the cancellation and hands back an Operation,
        // which is not awaited here.
        scheduler.workManager.cancelAllWorkByTag(tag);
    }
}
