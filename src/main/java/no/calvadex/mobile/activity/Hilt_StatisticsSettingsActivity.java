/*
 * Attaches a single-fragment activity to Hilt. The component manager is created on first demand
 * under a private lock, then feeds generatedComponent and the default ViewModel factory; inject
 * checks types on its first call only.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import launch.StatisticsSettingsComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_StatisticsSettingsActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    /**
     * Object locked while the manager is created; assigned in the constructor before any listener
     * exists.
     */
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_StatisticsSettingsActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        // Last constructor step, so componentManagerLock and injected hold their values before
        // registration.
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new ContinuationListener(this, 3));
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        // Builds a new manager bound to this activity each time it is called;
        // getOrCreateComponentManager keeps it from running more than once.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory with Hilt's activity factory so ViewModels from this activity can
        // receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and activity types.
            StatisticsSettingsComponent component = (StatisticsSettingsComponent) this.generatedComponent();
            StatisticsSettingsActivity activity = (StatisticsSettingsActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    // The field is volatile, so this write is published to readers that skip the
                    // lock.
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
