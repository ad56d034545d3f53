/*
 * Runs the loop behind the AsyncTimeout queue. Under the class lock it takes a node from
 * MeasureMode.poll() and invokes timedOut() on it. If poll returns the head sentinel itself, the
 * thread clears head and ends, so the next enter() starts a new watchdog.
 */
package app.io.stream;

import layout.MeasureMode;

public final class WatchdogThread extends Thread {

    public WatchdogThread(String str) {
        super(str);
    }

    @Override
    public final void run() {
        while (true) {
            try {
                AsyncTimeout timedOut;
                synchronized (AsyncTimeout.class) {
                    timedOut = AsyncTimeout.head;
                    // The value read from head just before is replaced by this call's result.
                    timedOut = MeasureMode.poll();

                    if (timedOut == AsyncTimeout.head) {
                        AsyncTimeout.head = null;
                        return;
                    }
                }
                // Run the callback outside the lock
                if (timedOut != null) {
                    timedOut.timedOut();
                }
            }
            catch (InterruptedException e) {
                // Keep watching
            }
        }
    }
}
