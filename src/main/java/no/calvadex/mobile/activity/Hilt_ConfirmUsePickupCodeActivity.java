/*
 * Supplies the Hilt dependency-injection plumbing for ConfirmUsePickupCodeActivity on top of
 * SingleFragmentActivity. The constructor registers a context-available listener that calls inject
 * once the activity has a context. inject asks generatedComponent for the component, which goes
 * through activityComponentManager and creates the ActivityComponentManager lazily on first use.
 * The default view-model factory is also wrapped through UiHelpers.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_ConfirmUsePickupCodeActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_ConfirmUsePickupCodeActivity() {
        _initHiltInternal();
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return activityComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager is set, and the second check inside the lock keeps two racing threads from
        // creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(context -> inject());
    }

    public void inject() {
        // The injected flag turns every context-available callback after the first into a no-op.
        if (!this.injected) {
            this.injected = true;
            app.launch.ConfirmUsePickupCodeComponent injector = (app.launch.ConfirmUsePickupCodeComponent) generatedComponent();
            ConfirmUsePickupCodeActivity activity = (ConfirmUsePickupCodeActivity) this;
            injector.getClass();
        }
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return common.UiHelpers.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
