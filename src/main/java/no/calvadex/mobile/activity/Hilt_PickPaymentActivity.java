/*
 * Brings a single-fragment activity under Hilt. generatedComponent() and componentManager() both
 * read from a manager that is built once, lazily and under a lock.
 * getDefaultViewModelProviderFactory() passes the superclass factory through Hilt. The constructor
 * registers a listener for the context; once it fires, inject() runs a single time, fetching the
 * component and casting it and the activity.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.PickPaymentActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_PickPaymentActivity<T extends BaseScreenFragment>
    extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager assigned inside the lock is visible to unlocked readers.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once true, inject() returns immediately; set before the casts, so a failed cast is not
   * retried.
   */
  private boolean injected = false;

  public Hilt_PickPaymentActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * The callback fires only after the activity has a context, which construction alone does not
   * give.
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
      PickPaymentActivityComponent component = (PickPaymentActivityComponent) generatedComponent();
      PickPaymentActivity activity = (PickPaymentActivity) this;
      component.getClass();
    }
  }

  /**
   * First call creates the manager under the lock; every later call returns the stored instance
   * without locking.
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
