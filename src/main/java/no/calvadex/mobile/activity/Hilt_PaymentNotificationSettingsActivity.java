/*
 * Connects a single-fragment activity to Hilt. Every entry point for the activity component
 * (generatedComponent(), componentManager()) goes through one manager that
 * activityComponentManager() creates on first demand. The view model factory override hands the
 * superclass factory to Hilt. Nothing is injected in the constructor; a context listener triggers
 * inject(), which runs its body on the first call only.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.PaymentNotificationSettingsActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_PaymentNotificationSettingsActivity<T extends BaseScreenFragment>
    extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Shared by every component accessor; volatile because it is read outside the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Becomes true on the first inject() call and stays true, so the body never runs twice.
   */
  private boolean injected = false;

  public Hilt_PaymentNotificationSettingsActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Registered during construction so that injection happens as soon as the activity has a
   * context, not earlier.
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
    // Hilt receives this activity plus the superclass factory and returns the factory used by
    // default for view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // No members to inject: only the component and activity types are checked.
      PaymentNotificationSettingsActivityComponent component = (PaymentNotificationSettingsActivityComponent) generatedComponent();
      PaymentNotificationSettingsActivity activity = (PaymentNotificationSettingsActivity) this;
      component.getClass();
    }
  }

  /**
   * The first null test avoids locking on every call; the second, under the lock, covers a thread
   * that was waiting while another created the manager.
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
