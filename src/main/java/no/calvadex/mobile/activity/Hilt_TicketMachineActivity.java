/*
 * Lets a single-fragment activity obtain its Hilt component. getOrCreateComponentManager lazily
 * builds one ActivityComponentManager, generatedComponent and componentManager both return through
 * it, and getDefaultViewModelProviderFactory layers Hilt's factory over the default one.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import launch.TicketMachineComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_TicketMachineActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    /**
     * Monitor reserved for the manager's creation; final so it cannot be swapped between threads.
     */
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_TicketMachineActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registration follows field setup, so the lock and flag already hold their initial
        // values.
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new ContinuationListener(this, 6));
    }

    public GeneratedComponentManager<?> componentManager() {
        // Returns the cached manager, creating it on the first call.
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
        // First call only: injected becomes true before the component is fetched, so even a
        // throwing cast is not retried.
        if (!this.injected) {
            this.injected = true;
            // No members to inject; the casts only check the component and activity types.
            TicketMachineComponent component = (TicketMachineComponent) this.generatedComponent();
            TicketMachineActivity activity = (TicketMachineActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            // Competing first callers wait here; whichever enters first creates the manager, and
            // the others find it set on the inner check.
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
