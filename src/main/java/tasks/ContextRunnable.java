/*
 * Holds a context and a one-argument function, and calls the function with the context when run;
 * the function's result is discarded.
 */
package tasks;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Runs an action with a context when posted (kind 17: the long press of a trip-proposal card,
 * app.travel.ui.LongPressTimerTask, posted to the main thread).
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final Function1 action;
    public final int kind;

    public ContextRunnable(Context context, Function1 action, int kind) {
        this.context = context;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.invoke(context);
    }
}
