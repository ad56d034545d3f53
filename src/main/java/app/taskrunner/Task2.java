/*
 * Base for a named unit of work that runs through runOnce. nextExecuteNanos starts at -1L, and
 * TaskRunnable reads queue for its log lines.
 */
package app.taskrunner;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class Task2 {
    public final boolean cancelable;
    public final String name;
    public long nextExecuteNanos;
    public TaskQueue queue;

    public Task2(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
        this.nextExecuteNanos = -1L;
    }

    public abstract long runOnce();

    @Override
    public final String toString() {
        return this.name;
    }
}
