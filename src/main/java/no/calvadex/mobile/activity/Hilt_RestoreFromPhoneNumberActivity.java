/*
 * Gives a single-fragment activity its Hilt component. A lock-guarded, lazily created
 * ActivityComponentManager backs componentManager, generatedComponent and the default ViewModel
 * factory, and a ContinuationListener registered in the constructor joins the activity's
 * context-available callbacks.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import launch.RestoreFromPhoneNumberComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_RestoreFromPhoneNumberActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    /**
     * Private monitor used only while creating the manager; final so every thread locks the same
     * object.
     */
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_RestoreFromPhoneNumberActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        // Called after both fields are set, so they are ready before the listener is registered.
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new ContinuationListener(this, 0));
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getOrCreateComponentManager();
    }

    /**
     * Not final, and reached only from getOrCreateComponentManager while the lock is held, so each
     * instance calls it once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes Hilt the activity and super's factory; the result serves Hilt-injected ViewModels
        // and falls back to the default factory for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag flips before the component is read, so a failed cast is not retried by a
            // second call.
            this.injected = true;
            // No members to inject; the casts only check the component and activity types.
            RestoreFromPhoneNumberComponent component = (RestoreFromPhoneNumberComponent) this.generatedComponent();
            RestoreFromPhoneNumberActivity activity = (RestoreFromPhoneNumberActivity) this;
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
