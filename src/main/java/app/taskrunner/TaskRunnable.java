/*
 * Worker loop that keeps taking ready tasks from a TaskRunner and running them, returning once
 * nextTask yields null. Each task is picked under the runner's lock but run outside it. When FINE
 * logging is on, the start of each run, its finish or its failure are logged with the elapsed
 * time. A throwable from a task is rethrown after this runnable has been handed back to the
 * runner's thread pool.
 */
package app.taskrunner;

import java.util.logging.Level;

import app.util2.z0_2;

public final class TaskRunnable implements Runnable {
    public final TaskRunner taskRunner;

    public TaskRunnable(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Task2 readyTask;
        long duration;
        while (true) {
            TaskRunner taskRunner = this.taskRunner;
            // nextTask is called under the runner's monitor, and the lock is released before the
            // task runs so other threads can use the runner meanwhile.
            synchronized (taskRunner) {
                readyTask = taskRunner.nextTask();
            }
            if (readyTask != null) {
                TaskQueue queue = readyTask.queue;
                TaskRunner taskRunner2 = this.taskRunner;
                // Checked once per task so the start log and its matching end log stay paired;
                // duration holds the start time only while logging and is otherwise -1 and unused.
                boolean loggable = TaskRunner.logger.isLoggable(Level.FINE);
                if (loggable) {
                    duration = System.nanoTime();
                    z0_2.t(readyTask, queue, "starting");
                } else {
                    duration = -1;
                }
                try {
                    TaskRunner.runTask(taskRunner2, readyTask);
                } catch (Throwable th) {
                    try {
                        // keep draining the queue on another thread before rethrowing
                        TaskThreadPool taskThreadPool = taskRunner2.threadPool;
                        taskThreadPool.executor.execute(this);
                        throw th;
                    } finally {
                        // The failure line is in finally, so it is written even though the
                        // throwable propagates.
                        if (loggable) {
                            z0_2.t(readyTask, queue, ib.b_2.G2(z0_2.M(System.nanoTime() - duration), "failed a run in "));
                        }
                    }
                }
                if (loggable) {
                    z0_2.t(readyTask, queue, ib.b_2.G2(z0_2.M(System.nanoTime() - duration), "finished run in "));
                }
            } else {
                // A null task ends the loop, and this thread's job is done.
                return;
            }
        }
    }
}
