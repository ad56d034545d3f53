/*
 * Base class that wires a Hilt activity component into the travel stages activity. The component
 * manager is created lazily and at most once, even across threads. Injection runs once the
 * activity's context becomes available, and a flag makes repeated calls do nothing. The default
 * ViewModel factory is wrapped so that Hilt can supply ViewModels.
 */
package no.calvadex.mobile.reise.travel.stages;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.SingleFragmentActivity;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_TravelStagesActivity<T extends BaseScreenFragment> extends
    no.calvadex.mobile.reise.travel.results.BaseSingleFragmentActivity<T> implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_TravelStagesActivity() {
    // The listener is registered during construction, so injection fires at the first point where
    // a context is available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injects as soon as the activity has a context
    this.addOnContextAvailableListener(context -> inject());
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager lazyComponentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check under the lock stops two threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The activity has no members to inject; only the component and activity types are checked
      TravelStagesActivityComponent component = (TravelStagesActivityComponent) generatedComponent();
      TravelStagesActivity activity = (TravelStagesActivity) this;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
