/*
 * Keeps pending timeouts in one shared singly linked queue, sorted by expiry and guarded by the
 * class lock. enter() works out an absolute expiry and inserts this node in order after the static
 * head sentinel. If no sentinel exists yet, it creates one and starts a daemon WatchdogThread.
 * exit() unlinks the node and returns true only when the node was queued but is no longer linked.
 * Every enter() must be matched by an exit() before the next enter().
 */
package app.io.stream;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout {

    /**
     * Set from enter() until exit(); calling enter() again while it is set throws
     * IllegalStateException.
     */
    public boolean inQueue;

    public AsyncTimeout next;

    /**
     * Absolute System.nanoTime() value at which this node expires.
     */
    public long timeoutAt;

    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);

    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

    /**
     * Sentinel at the front of the queue, null whenever no watchdog thread is running.
     */
    public static AsyncTimeout head;

    /** Called by the watchdog thread when this timeout has elapsed. */
    public void timedOut() {}

    public final void enter() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;

        // With neither a timeout nor a deadline, nothing is queued and the matching exit() returns
        // false.
        if (timeoutNanos == 0L) {
            if (!hasDeadline) {
                return;
            }
        }

        Class<AsyncTimeout> cls = AsyncTimeout.class;

        synchronized (cls) {
            if (!!inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit".toString());
            }
            inQueue = true;
            if (head == null) {
                head = new AsyncTimeout();

                WatchdogThread th = new WatchdogThread("Okio Watchdog");
                th.setDaemon(true);
                th.start();
            }
            long now = System.nanoTime();

            if (timeoutNanos != 0L && hasDeadline) {
                // The earlier limit wins: a 5 s timeout with a deadline 3 s away gives now + 3 s.
                timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - now) + now;
            } else if (timeoutNanos != 0) {
                timeoutAt = timeoutNanos + now;
            } else if (hasDeadline) {
                timeoutAt = deadlineNanoTime();
            } else {
                throw new AssertionError();
            }

            // Nodes are ordered by their distance from now, not by raw nanoTime values, so the
            // order stays right when nanoTime wraps.
            long remainingNanos = timeoutAt - now;
            AsyncTimeout prev = head;
            Intrinsics.checkNotNull(prev);

            AsyncTimeout next;
            while (true) {
                next = prev.next;
                // Strict less-than puts this node after any existing entries with the same
                // remaining time.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break;
                } else {
                    prev = next;
                }
            }

            this.next = next;
            prev.next = this;
            // Waiters on the class lock are notified only when the new node becomes the first real
            // entry.
            if (prev == head) {
                cls.notify();
            }
        }
    }

    public final boolean exit() {
        synchronized (AsyncTimeout.class) {
            // Never queued, or already exited, so there is nothing to report.
            if (!inQueue) {
                return false;
            }
            inQueue = false;
            for (AsyncTimeout e = head; e != null; e = e.next) {
                if (e.next == this) {
                    e.next = next;
                    next = null;
                    return false;
                }
            }

            // The node was queued but no longer found in the list, so it has timed out.
            return true;
        }
    }

    public InterruptedIOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

}
