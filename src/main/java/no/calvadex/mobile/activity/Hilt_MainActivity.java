/*
 * Gives the main activity, built on ActivityControllerBase, a lazily created
 * ActivityComponentManager, a default view model factory and a one-time inject step.
 * obtainComponentManager is the only path to the manager field, so componentManager,
 * generatedComponent and inject all share the same instance. inject casts the component to
 * MainComponent and this object to MainActivity.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import app.launch.MainComponent;

import listeners.ActivityContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.controller.activity.ActivityControllerBase;

public abstract class Hilt_MainActivity extends ActivityControllerBase implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject a no-op after its first call.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Set up in the constructor so the listener exists before a context is attached.
    this.addOnContextAvailableListener(new ActivityContextListener(this, 14));
  }


  public GeneratedComponentManager<?> componentManager() {
    return obtainComponentManager();
  }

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
    // The superclass factory is handed in along with this activity to produce the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      MainComponent component = ((MainComponent) this.generatedComponent());
      MainActivity hiltActivity = (MainActivity)this;
    }
  }
}
