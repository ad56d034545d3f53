/*
 * Holds one shared Handler bound to the main looper, so code on other threads can post work to the
 * UI thread.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler (work posted from timer threads to the UI). */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
