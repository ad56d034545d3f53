/*
 * Wires a single-fragment activity into Hilt. One lazily created ActivityComponentManager backs
 * generatedComponent() and componentManager(), and the view model factory is obtained from Hilt
 * using the superclass factory. Injection is tied to context availability: a listener added during
 * construction calls inject(), and inject() fetches and casts the component on its first call
 * only, ignoring any later ones.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.RegistrationEnterPhoneNumberActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_RegistrationEnterPhoneNumberActivity<T extends BaseScreenFragment>
    extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Null until first requested; volatile so readers outside the lock see the finished manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The first inject() sets it before casting, so later calls return even if that call failed.
   */
  private boolean injected = false;

  public Hilt_RegistrationEnterPhoneNumberActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * The activity is not yet attached when its constructor runs, so injection waits for the context
   * callback.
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
      RegistrationEnterPhoneNumberActivityComponent component = (RegistrationEnterPhoneNumberActivityComponent) generatedComponent();
      RegistrationEnterPhoneNumberActivity activity = (RegistrationEnterPhoneNumberActivity) this;
      // getClass() on the component makes a null component throw right here.
      component.getClass();
    }
  }

  /**
   * Builds the manager on the first call only; the inner check inside the lock handles two threads
   * arriving together.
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
