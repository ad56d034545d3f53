/*
 * Binds a single-fragment activity to Hilt by creating, on first use and under a lock, the
 * ActivityComponentManager that generatedComponent, componentManager and the default ViewModel
 * factory rely on. A ContinuationListener is added for the context-available callback during
 * construction.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import launch.ViewTicketComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

/**
 * The fragment type T is only forwarded to SingleFragmentActivity; nothing here uses it.
 */
public abstract class Hilt_ViewTicketActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked read in getOrCreateComponentManager sees a manager only after it is
     * fully constructed.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_ViewTicketActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        // Runs after the lock and flag are assigned, so both exist before the listener is added.
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new ContinuationListener(this, 9));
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
        // Lets ViewModels requested from this activity receive Hilt injection, with super's
        // factory as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Flag set before any work, so an exception in the casts below does not cause a retry
            // on the next call.
            this.injected = true;
            // No members to inject; the casts only check the component and activity types.
            ViewTicketComponent component = (ViewTicketComponent) this.generatedComponent();
            ViewTicketActivity activity = (ViewTicketActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
