/*
 * Gives the departures activity a Hilt activity component built on first use.
 * activityComponentManager creates the manager once and caches it, generatedComponent returns the
 * component it holds, and inject casts that component and the activity only the first time it is
 * called. A context-available listener is registered from the constructor. The default ViewModel
 * factory is Hilt's activity factory wrapping the one AbstractActivity provides.
 */
package no.calvadex.mobile.reise.departures;

import androidx.lifecycle.ViewModelProvider;

import app.launch.AbstractActivity;
import launch.ContinuationListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import departures.DeparturesComponent;

public abstract class Hilt_DeparturesActivity extends AbstractActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_DeparturesActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new ContinuationListener(this, 11));
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Nothing is injected into this activity; only the component and activity types are checked.
      DeparturesComponent component = (DeparturesComponent) generatedComponent();
      DeparturesActivity activity = (DeparturesActivity) this;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // second check inside the lock stops two threads that both saw null from each creating one.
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
