package no.calvadex.mobile.feature.migrationDoneInfo;

import androidx.lifecycle.ViewModelProvider;

import launch.ContinuationListener;

import managers.ActivityComponentStore;

import viewmodels.ViewModelFactories;

import injection.ComponentManager;
import injection.FragmentHost;

import no.calvadex.mobile.activity.SingleFragmentActivity;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

import migration.MigrationDoneInfoComponent;

/**
 * Base for MigrationDoneInfoActivity; the component manager is created lazily, at most once per
 * activity instance.
 */
public abstract class Hilt_MigrationDoneInfoActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements FragmentHost {
  private volatile ActivityComponentStore componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_MigrationDoneInfoActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so the listener runs as soon as a context is available, before
    // any injected state is used.
    this.addOnContextAvailableListener(new ContinuationListener(this, 10));
  }

  public ComponentManager componentManager() {
    return activityComponentManager();
  }

  public ActivityComponentStore createComponentManager() {
    return new ActivityComponentStore(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  public void inject() {
    // Guards against running the body twice when inject is called again, for example from a
    // subclass.
    if (!injected) {
      injected = true;
      // Nothing is injected into this activity; only the component and activity types are checked.
      MigrationDoneInfoComponent component = (MigrationDoneInfoComponent) generatedComponent();
      MigrationDoneInfoActivity activity = (MigrationDoneInfoActivity) this;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createHiltFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentStore activityComponentManager() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built store,
    // and the lock keeps two threads from each creating one.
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
