/*
 * Prepares the launcher activity's dependencies: a lazily built ActivityComponentManager, a view
 * model factory, and a one-time inject step. inject casts the component to LauncherComponent and
 * then AppComponent, and stores what applicationComponent.createTicketRepository returns in
 * dataStoreManager on the LauncherActivity.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import app.launch.AbstractActivity;
import app.launch.LauncherComponent;
import app.di.AppComponent;

import listeners.ActivityContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LauncherActivity extends AbstractActivity implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so createTicketRepository is called at most once per activity instance.
   */
  private boolean injected = false;

  public Hilt_LauncherActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new ActivityContextListener(this, 10));
  }


  public GeneratedComponentManager<?> componentManager() {
    return obtainComponentManager();
  }

  /**
   * Double-checked locking keeps an unlocked fast path for calls after the manager exists.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      LauncherComponent component = ((LauncherComponent) this.generatedComponent());
      LauncherActivity hiltActivity = (LauncherActivity)this;
      // Needs the component to be an AppComponent as well as a LauncherComponent; otherwise the
      // cast throws ClassCastException.
      hiltActivity.dataStoreManager = ((AppComponent) component).applicationComponent.createTicketRepository();
    }
  }
}
