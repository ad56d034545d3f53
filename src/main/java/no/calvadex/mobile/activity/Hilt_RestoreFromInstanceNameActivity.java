/*
 * Connects a single-fragment activity to Hilt. The first call for the component manager builds an
 * ActivityComponentManager under a lock and caches it. generatedComponent and the ViewModel
 * factory both read through that one manager, and inject does its work at most once per instance.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.RestoreFromInstanceNameComponent;

import listeners.ActivityContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_RestoreFromInstanceNameActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager assigned inside the lock is seen fully built by threads that read it
     * without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set before the casts in inject, so if a cast throws, later calls still return at once
     * without retrying.
     */
    private boolean injected;

    public Hilt_RestoreFromInstanceNameActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // AndroidX calls context-available listeners from onCreate, so this listener runs later,
        // once the activity has a context.
        this.addOnContextAvailableListener(new ActivityContextListener(this, 29));
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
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
            RestoreFromInstanceNameComponent component = (RestoreFromInstanceNameComponent) this.generatedComponent();
            RestoreFromInstanceNameActivity activity = (RestoreFromInstanceNameActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                // Second check under the lock: two threads can both pass the outer test, and only
                // the first to enter builds the manager.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
