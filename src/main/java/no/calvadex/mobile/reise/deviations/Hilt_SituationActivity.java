/*
 * Backs the situation activity with a lazily created Hilt activity component, which
 * generatedComponent and inject share through one cached ActivityComponentManager. The constructor
 * registers a context-available listener. inject performs its type checks once, since the flag is
 * set before the casts and stays set. ViewModels resolved through the default factory use Hilt's
 * activity factory layered over SingleFragmentActivity's own.
 */
package no.calvadex.mobile.reise.deviations;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.SingleFragmentActivity;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

import situations.SituationComponent;

public abstract class Hilt_SituationActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_SituationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new ContinuationListener(this, 12));
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Not final, so a subclass can supply its own manager; activityComponentManager calls it at most
   * once per instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      // Set before the casts, so a later call returns at once even if a cast threw on the first
      // call.
      injected = true;
      // Nothing is injected into this activity; only the component and activity types are checked.
      SituationComponent component = (SituationComponent) generatedComponent();
      SituationActivity activity = (SituationActivity) this;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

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
