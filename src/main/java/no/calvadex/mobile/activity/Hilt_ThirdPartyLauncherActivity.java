/*
 * Equips a single-fragment activity with Hilt plumbing. A lock-guarded ActivityComponentManager is
 * created on first use and backs componentManager, generatedComponent and the ViewModel factory,
 * and a ContinuationListener joins the activity's context-available callbacks at construction.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;
import launch.ThirdPartyLauncherComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_ThirdPartyLauncherActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Stays null until getOrCreateComponentManager first runs; volatile pairs with the lock so the
     * fast path sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Starts false; inject flips it on entry, making every later call a no-op.
     */
    private boolean injected;

    public Hilt_ThirdPartyLauncherActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new ContinuationListener(this, 5));
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Cannot be overridden, so every caller goes through the same cached manager and its
        // cached component.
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
            ThirdPartyLauncherComponent component = (ThirdPartyLauncherComponent) this.generatedComponent();
            ThirdPartyLauncherActivity activity = (ThirdPartyLauncherActivity) this;
            component.getClass();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        // Unlocked test first so the common case, a manager already present, avoids synchronizing.
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    // Runs at most once per instance because this line is only reached with the
                    // lock held and the field still null.
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
