/*
 * Runs a query task when the watched text changes and keeps at most one such task alive: each
 * change cancels the previous job and launches a new DebouncedQueryTask on a scope bound to the
 * main dispatcher. The listener observes the lifecycle it is given and cancels the pending job
 * when that lifecycle is destroyed.
 */
package no.calvadex.mobile.activity.fragment;

import android.text.Editable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import checks.NullChecks;

import coroutines.DispatcherRegistry;
import coroutines.Task;
import coroutines.TaskSupport;

import dispatch.MainDispatcherHolder;
import dispatch.TaskScope;

import launching.Launcher;

import scheduling.BackgroundDispatcher;

import scopes.Scopes;

import screens.DebouncedQueryTask;

import state.QueryHandler;

import watchers.TextWatcherAdapter;

public final class DebouncingQueryTextListener extends TextWatcherAdapter implements LifecycleObserver {
    /**
     * Defaults to 150 milliseconds; the field is public and not final, so callers can change it.
     */
    public long debounceMillis = 150;
    public final QueryHandler queryState;
    public TaskSupport debounceJob;
    public final TaskScope scope;

    public DebouncingQueryTextListener(Lifecycle lifecycle, QueryHandler queryState) {
        this.queryState = queryState;
        BackgroundDispatcher backgroundDispatcher = DispatcherRegistry.defaultDispatcher;
        this.scope = Scopes.create(MainDispatcherHolder.dispatcher);
        lifecycle.addObserver(this);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        NullChecks.checkParameter(editable, "s");
        // Restarts the pending query job on every change
        Task job = this.debounceJob;
        if (job != null) {
            job.cancel(null);
        }
        this.debounceJob = Launcher.launch(this.scope, null, null, new DebouncedQueryTask(this, editable, null), 3);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        Task job = this.debounceJob;
        if (job != null) {
            job.cancel(null);
        }
    }
}
