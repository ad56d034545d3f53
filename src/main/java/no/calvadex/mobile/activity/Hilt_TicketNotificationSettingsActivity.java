/*
 * Provides Hilt access for a single-fragment activity. One ActivityComponentManager is made lazily
 * under componentManagerLock and reused by every accessor. The constructor adds a
 * ContinuationListener for the context-available event, and inject validates the component and
 * activity types on its first call.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import launch.TicketNotificationSettingsComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_TicketNotificationSettingsActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Written once inside the synchronized block; volatile lets later readers trust a non-null
     * value without locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_TicketNotificationSettingsActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // Not run now: AndroidX calls context-available listeners from onCreate, after the
        // constructor has returned.
        this.addOnContextAvailableListener(new ContinuationListener(this, 7));
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        // Each call makes a new manager for this activity; callers go through
        // getOrCreateComponentManager to keep the single cached instance.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives super's default factory, so ViewModels without Hilt
        // support are still built the default way.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and activity types.
            TicketNotificationSettingsComponent component = (TicketNotificationSettingsComponent) this.generatedComponent();
            TicketNotificationSettingsActivity activity = (TicketNotificationSettingsActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    // The inner check stops a thread that waited on the lock from overwriting the
                    // manager another thread just stored.
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
