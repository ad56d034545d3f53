/*
 * Connects a single-fragment activity to Hilt's dependency injection. A manager stored in a
 * volatile field is created lazily by activityComponentManager() and serves generatedComponent()
 * and componentManager(). getDefaultViewModelProviderFactory() gives Hilt both this activity and
 * the superclass factory. The constructor only adds a context listener; that listener calls
 * inject(), which fetches the component once and casts it and this activity to their
 * screen-specific types.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.RegistrationEnterSmsVerificationCodeActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_RegistrationEnterSmsVerificationCodeActivity<
      T extends BaseScreenFragment> extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked lock publishes a fully constructed manager to every thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Once set, inject() is a no-op; it is set before the casts, so a thrown exception is not
   * retried.
   */
  private boolean injected = false;

  public Hilt_RegistrationEnterSmsVerificationCodeActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Registered during construction because component creation needs a context that the activity
   * gets only later.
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
      RegistrationEnterSmsVerificationCodeActivityComponent component = (RegistrationEnterSmsVerificationCodeActivityComponent) generatedComponent();
      RegistrationEnterSmsVerificationCodeActivity activity = (RegistrationEnterSmsVerificationCodeActivity) this;
      // Dereferences the component, so a null result surfaces as a NullPointerException.
      component.getClass();
    }
  }

  /**
   * The outer test avoids locking after the first call, and the inner test prevents a second
   * manager when threads race.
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
