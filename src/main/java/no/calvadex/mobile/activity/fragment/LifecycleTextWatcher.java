package no.calvadex.mobile.activity.fragment;

import android.text.Editable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import callback.Callback;
import listeners.SimpleTextWatcher;
import scheduling.DefaultDispatcher;
import scopes.ScopeFactory;
import shared.MainDispatcherHolder;
import shared.TaskScope;
import support.RuntimeHelpers;
import tasks.CancellableTask;
import tasks.DispatcherHolder;
import tasks.LaunchedTask;

/**
 * Each edit cancels the pending job before launching a new one, so only the latest text can reach
 * the listener.
 */
public final class LifecycleTextWatcher extends SimpleTextWatcher implements LifecycleObserver {

    public final Callback listener;
    public final long debounceMillis;
    public final TaskScope scope;
    public LaunchedTask searchJob;

    public LifecycleTextWatcher(
            Lifecycle lifecycle, Callback callback) {
        this.listener = callback;
        this.debounceMillis = 150L;
        DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        // Jobs launched from this scope use the main dispatcher.
        this.scope = ScopeFactory.create(MainDispatcherHolder.dispatcher);
        // Registers itself so destroy() runs on ON_DESTROY.
        lifecycle.addObserver(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        RuntimeHelpers.checkNotNullParameter(editable, "s");
        CancellableTask job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchJob = RuntimeHelpers.launch(this.scope, null, 0, new DelayedTextCallback(this, editable, null), 3);
    }

    /**
     * Cancels any pending job so the listener is not called after the lifecycle ends.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        CancellableTask job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
    }
}
