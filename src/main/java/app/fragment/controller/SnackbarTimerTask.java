/*
 * A TimerTask whose run hands its work to the main looper, where it builds a long snackbar on the
 * controller's fragment view and passes it to the listener. The fragment checks run inside the
 * posted block, so they see the fragment as it is when the main thread gets there, not as it was
 * when the timer fired.
 */
package app.fragment.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.TimerTask;

/**
 * The delayed "still loading" snackbar of a local request: when the timer fires (the request has
 * lasted longer than its delay), a snackbar with the loading text is made on the controller's
 * fragment view, on the main thread, and handed to the listener, which shows it.
 */
public final class SnackbarTimerTask extends TimerTask {
    /** Receives the snackbar to show. */
    public interface Listener {
        void onValue(Snackbar snackbar);
    }

    public final OfflineSnackbarController controller;
    public final String text;
    public final Listener listener;

    public SnackbarTimerTask(OfflineSnackbarController controller, String text, Listener listener) {
        this.controller = controller;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Timer threads have no looper and views must be touched on the main thread, so the
        // snackbar is built in a post to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The request may have ended and the fragment gone while the timer ran.
            if (!controller.fragment.isAdded()) {
                return;
            }
            View view = controller.fragment.getView();
            // getView is null for an added fragment whose view is not created yet or is already
            // destroyed; then the listener is never called.
            if (view != null) {
                listener.onValue(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
            }
        });
    }
}
