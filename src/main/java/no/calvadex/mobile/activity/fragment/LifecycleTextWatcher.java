/*
 * Debounces text edits. Each change cancels any pending job and launches a new coroutine in a
 * main-dispatcher scope that runs DelayedTextCallback with the edited text. The watcher adds
 * itself as an observer of the given lifecycle when it is built, so ON_DESTROY cancels the last
 * pending job.
 */
package no.calvadex.mobile.activity.fragment;

import android.text.Editable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import callback.Callback;
import listeners.SimpleTextWatcher;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import support.RuntimeHelpers;

public final class LifecycleTextWatcher extends SimpleTextWatcher implements LifecycleObserver {

    public final Callback listener;
    public final long debounceMillis;
    public final CoroutineScope scope;
    /**
     * Holds only the most recent launch; it stays null until the first edit.
     */
    public Job searchJob;

    public LifecycleTextWatcher(
            Lifecycle lifecycle, Callback callback) {
        this.listener = callback;
        // Fixed at 150 ms. For example, edits at 0 ms and 100 ms cancel the first job, and only
        // the second reports, at about 250 ms.
        this.debounceMillis = 150L;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        lifecycle.addObserver(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        RuntimeHelpers.checkNotNullParameter(editable, "s");
        // Cancelling before relaunching means only the latest text can reach the listener.
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.searchJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedTextCallback(this, editable));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        // Only the pending job is cancelled here; the scope itself stays open.
        Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    /** The wait after the last edit before the text is reported (DelayedTextCallback). */
    public final long getDelayMillis() {
        return debounceMillis;
    }

    /** Who hears the settled text (DelayedTextCallback). */
    public final Callback getOnTextChanged() {
        return listener;
    }
}
