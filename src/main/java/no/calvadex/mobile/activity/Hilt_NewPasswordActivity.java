/*
 * Wires an activity that hosts one screen fragment of type T into Hilt. One
 * ActivityComponentManager is created lazily and shared by generatedComponent(),
 * componentManager() and the view model factory override. A listener added in the constructor
 * calls inject() once a context is available, and inject() fetches the component and casts it.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.NewPasswordActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.reise.travel.results.BaseSingleFragmentActivity;

public abstract class Hilt_NewPasswordActivity<T extends BaseScreenFragment>
    extends BaseSingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the lock-free read in activityComponentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the casts, so any repeat call returns at once, even if the first one threw.
   */
  private boolean injected = false;

  public Hilt_NewPasswordActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Deferred to a listener because a newly constructed activity has no context yet; inject() runs
   * once one is available.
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
      NewPasswordActivityComponent component = (NewPasswordActivityComponent) generatedComponent();
      NewPasswordActivity activity = (NewPasswordActivity) this;
      component.getClass();
    }
  }

  /**
   * Double-checked locking: the outer test skips the lock after setup, and the inner one stops two
   * threads from each calling createComponentManager().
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
