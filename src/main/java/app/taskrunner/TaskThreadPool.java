/*
 * Wraps a ThreadPoolExecutor with no core threads and no upper limit; the SynchronousQueue hands
 * each job straight to a thread, and idle threads end after 60 seconds.
 */
package app.taskrunner;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskThreadPool {
    public final ThreadPoolExecutor executor;

    public TaskThreadPool(ThreadFactory threadFactory) {
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}
