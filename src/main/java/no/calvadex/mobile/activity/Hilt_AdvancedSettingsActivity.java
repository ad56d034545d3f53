/*
 * Supplies the advanced settings activity with a lazily built ActivityComponentManager and a view
 * model factory, while it hosts one fragment of type T. componentManager, generatedComponent and
 * inject all go through obtainComponentManager, so they share one manager per instance. inject
 * does its work once and expects this object to be an AdvancedSettingsActivity.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import listeners.ActivityContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.launch.AdvancedSettingsComponent;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_AdvancedSettingsActivity <T extends BaseScreenFragment> extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked null check in another thread sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_AdvancedSettingsActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Added in the constructor so the listener exists before the activity's context becomes
    // available.
    this.addOnContextAvailableListener(new ActivityContextListener(this, 1));
  }


  public GeneratedComponentManager<?> componentManager() {
    return obtainComponentManager();
  }

  public final ActivityComponentManager obtainComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two threads that both saw null from each creating
        // a manager.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      AdvancedSettingsComponent component = ((AdvancedSettingsComponent) this.generatedComponent());
      AdvancedSettingsActivity hiltActivity = (AdvancedSettingsActivity)this;
    }
  }
}
