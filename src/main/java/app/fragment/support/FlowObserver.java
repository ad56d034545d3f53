/*
 * Connects a LiveData Observer to coroutines. Each onChanged call launches a new
 * LiveDataObserverCoroutine in source and passes it the value, this observer, action and scope.
 * Every change gets its own launch, and nothing here waits for or cancels an earlier one.
 */
package app.fragment.support;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import ec.ComposableLambda;

import kotlin.jvm.internal.Intrinsics;

import te.CoroutineScopeWrapper;

import common.CoroutineScopeImpl;

/** An Observer that launches a coroutine in its scope for every change. */
public final class FlowObserver implements Observer {
    public final CoroutineScopeWrapper source;
    public final ComposableLambda action;
    public final MediatorLiveData scope;
    public LiveData job;

    public FlowObserver(final CoroutineScopeImpl source, final ComposableLambda action, final MediatorLiveData scope) {
        super();
        this.source = source;
        this.action = action;
        this.scope = scope;
    }

    @Override
    public final void onChanged(final Object t) {
        // EmptyCoroutineContext adds nothing to the context of source, and CoroutineStart.DEFAULT
        // schedules the coroutine at once.
        kotlinx.coroutines.BuildersKt.launch(this.source, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveDataObserverCoroutine(t, this, this.action,
                this.scope, null));
    }
}
