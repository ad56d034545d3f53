/*
 * Sets up Hilt for a single-fragment activity. The constructor prepares a private lock and
 * registers a ContinuationListener, and getOrCreateComponentManager uses that lock to create
 * exactly one ActivityComponentManager. The component and the ViewModel factory are both obtained
 * through it.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import launch.ViewPickupCodeComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_ViewPickupCodeActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    /**
     * Only object this class synchronizes on, guarding the manager's one-time creation.
     */
    private final Object componentManagerLock;
    /**
     * Records whether inject has already run; never reset, so inject's body executes once per
     * activity.
     */
    private boolean injected;

    public Hilt_ViewPickupCodeActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new ContinuationListener(this, 8));
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // The manager builds the activity component on first request and returns the same instance
        // afterwards.
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Set first so a ClassCastException from the casts below still marks the injection as
            // done.
            this.injected = true;
            // No members to inject; the casts only check the component and activity types.
            ViewPickupCodeComponent component = (ViewPickupCodeComponent) this.generatedComponent();
            ViewPickupCodeActivity activity = (ViewPickupCodeActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        // Skips the lock whenever the volatile field is already non-null.
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                // Re-checked under the lock so two racing first calls cannot create two managers.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
