package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import app.launch.EnterPickupCodeComponent;

import listeners.ActivityContextListener;

import managers.ActivityComponentManager;

import viewmodels.ViewModelFactories;

import components.ComponentManager;
import components.FragmentHost;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

/**
 * Base class that holds this activity's component manager and runs its one-time injection.
 */
public abstract class Hilt_EnterPickupCodeActivity <T extends BaseScreenFragment> extends
    SingleFragmentActivity<T> implements FragmentHost {

  /**
   * Volatile so the double-checked read in obtainComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_EnterPickupCodeActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The number passed selects which activity this listener serves, so each activity needs its
    // own value.
    this.addOnContextAvailableListener(new ActivityContextListener(this, 8));
  }


  public ComponentManager componentManager() {
    return obtainComponentManager();
  }

  /**
   * Double-checked locking: at most one manager is created per instance, even with concurrent
   * callers.
   */
  public final ActivityComponentManager obtainComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Guarded by the injected flag, so repeated calls do nothing after the first.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      EnterPickupCodeComponent component = ((EnterPickupCodeComponent) this.generatedComponent());
      EnterPickupCodeActivity hiltActivity = (EnterPickupCodeActivity)this;
    }
  }
}
