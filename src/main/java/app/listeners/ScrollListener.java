/*
 * Passes a Play-services task's success result, unchanged, to a Kotlin one-argument function.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Play-services task's result to a one-argument callback (LocationFragment: the last
 * known location to its handler, kind 0).
 */
public final class ScrollListener implements OnSuccessListener<Object> {
    public final Function1 handler;
    public final int kind;

    public ScrollListener(Function1 handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // There is no null check here: whatever the task produced, null included, reaches the
        // handler.
        handler.invoke(result);
    }
}
