/*
 * Hooks a single-fragment activity into Hilt injection. A lazily created ActivityComponentManager
 * supplies the component for generatedComponent() and componentManager(), while
 * getDefaultViewModelProviderFactory() routes the superclass factory through Hilt. Injection waits
 * for the activity's context: the constructor adds a listener whose callback calls inject(), and
 * inject() does its work on the first call only.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.PaymentInputActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_PaymentInputActivity<T extends BaseScreenFragment>
    extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Null until activityComponentManager() first runs; volatile so the unlocked read sees a
   * complete object.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_PaymentInputActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * An activity gets its context only after construction, so building the component must wait for
   * this callback.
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
      // Flagged before fetching the component, so a failed cast is not retried on a later call.
      injected = true;
      // No members to inject: only the component and activity types are checked.
      PaymentInputActivityComponent component = (PaymentInputActivityComponent) generatedComponent();
      PaymentInputActivity activity = (PaymentInputActivity) this;
      component.getClass();
    }
  }

  /**
   * Checks null twice, outside and inside the lock, so only one manager is created when threads
   * race.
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
