/*
 * Gives the migration-done activity a lazily built Hilt activity component. The constructor
 * registers a context-available listener, and the first call to activityComponentManager creates
 * and caches the manager; generatedComponent and inject both reach the component through that
 * manager. inject runs its checks once per instance, guarded by a flag. ViewModels requested
 * through the default factory go through Hilt's activity factory, which wraps the one from
 * SingleFragmentActivity.
 */
package no.calvadex.mobile.feature.migrationDoneInfo;

import androidx.lifecycle.ViewModelProvider;

import listeners.ActivityContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.SingleFragmentActivity;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

import app.migration.MigrationComponent;

public abstract class Hilt_MigrationDoneInfoActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a manager created under the lock by one thread is seen fully built by other
   * threads that read it outside the lock.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_MigrationDoneInfoActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so the listener is in place before the activity's context
    // becomes available.
    this.addOnContextAvailableListener(new ActivityContextListener(this, 10));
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

  public void inject() {
    if (!injected) {
      injected = true;
      // Nothing is injected into this activity; only the component and activity types are checked.
      MigrationComponent component = (MigrationComponent) generatedComponent();
      MigrationDoneInfoActivity activity = (MigrationDoneInfoActivity) this;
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
