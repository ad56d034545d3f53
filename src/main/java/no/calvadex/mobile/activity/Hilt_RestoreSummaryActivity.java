/*
 * Supplies Hilt wiring for a single-fragment activity whose type parameter names the screen
 * fragment. One ActivityComponentManager is created lazily with double-checked locking and then
 * reused by componentManager and generatedComponent. inject checks the component and activity
 * types, on the first call only.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import launch.RestoreSummaryComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

/**
 * T must extend BaseScreenFragment and is passed unchanged to SingleFragmentActivity.
 */
public abstract class Hilt_RestoreSummaryActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Plain boolean that makes inject run its body on the first call only; it starts false in the
     * constructor.
     */
    private boolean injected;

    public Hilt_RestoreSummaryActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new ContinuationListener(this, 1));
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Final, so subclasses cannot bypass the cached manager; the manager in turn builds the
        // activity component and returns the same one on later calls.
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and activity types.
            RestoreSummaryComponent component = (RestoreSummaryComponent) this.generatedComponent();
            RestoreSummaryActivity activity = (RestoreSummaryActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        // Fast path: once the manager is set, callers return it without taking the lock.
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    // Only reached while holding the lock with the field still null, so one
                    // manager is stored per activity.
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
