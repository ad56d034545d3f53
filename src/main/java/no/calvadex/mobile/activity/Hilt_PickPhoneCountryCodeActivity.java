/*
 * Gives a single-fragment activity access to a Hilt activity component. A manager created on first
 * demand by activityComponentManager() is the sole source of that component for
 * generatedComponent() and componentManager(). Hilt also supplies the default view model factory,
 * built from the superclass factory. Injection is triggered by a context listener set in the
 * constructor and runs its body once.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.PickPhoneCountryCodeActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_PickPhoneCountryCodeActivity<T extends BaseScreenFragment>
    extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Lazily assigned under componentManagerLock; volatile for the unlocked read that precedes the
   * lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents the component from being fetched twice when inject() is called again.
   */
  private boolean injected = false;

  public Hilt_PickPhoneCountryCodeActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * No context exists during construction, so injection is pushed to the point where one becomes
   * available.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<?> componentManager() {
    return activityComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // No members to inject: only the component and activity types are checked.
      PickPhoneCountryCodeActivityComponent component = (PickPhoneCountryCodeActivityComponent) generatedComponent();
      PickPhoneCountryCodeActivity activity = (PickPhoneCountryCodeActivity) this;
      // Forces a non-null component: calling getClass() on null throws a NullPointerException.
      component.getClass();
    }
  }

  /**
   * The two null checks let later calls skip the lock while still creating only one manager.
   */
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
