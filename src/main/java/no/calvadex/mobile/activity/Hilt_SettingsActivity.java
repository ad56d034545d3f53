/*
 * Hooks a single-fragment activity into Hilt through one lazily created ActivityComponentManager.
 * That manager is shared by componentManager, generatedComponent and
 * getDefaultViewModelProviderFactory, and the constructor adds a ContinuationListener to the
 * context-available callbacks.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import app.launch.SettingsComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_SettingsActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Null until first requested; written once under componentManagerLock and read without the
     * lock afterwards because it is volatile.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_SettingsActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener is not called here; AndroidX invokes it when the activity's context becomes
        // available during onCreate.
        this.addOnContextAvailableListener(new ContinuationListener(this, 2));
    }

    public GeneratedComponentManager<?> componentManager() {
        // Same object as getOrCreateComponentManager returns, exposed under the
        // GeneratedComponentManager interface.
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
        // Second and later calls skip everything, even when the first call ended in an exception.
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and activity types.
            SettingsComponent component = (SettingsComponent) this.generatedComponent();
            SettingsActivity activity = (SettingsActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            // Two threads racing past the null test serialize here; the inner test stops the
            // second from replacing the first manager.
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
