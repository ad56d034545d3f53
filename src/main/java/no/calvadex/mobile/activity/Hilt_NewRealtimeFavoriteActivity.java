/*
 * Gives a single-fragment activity its Hilt activity component. The component manager is built
 * lazily on first use and then serves generatedComponent(), componentManager() and the default
 * view model factory. Construction only registers a context listener; when that listener fires,
 * inject() runs once, fetches the component and casts it and the activity to their screen-specific
 * types.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.NewRealtimeFavoriteActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_NewRealtimeFavoriteActivity<T extends BaseScreenFragment>
    extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Written once under componentManagerLock and read without it afterwards, hence volatile.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(): the first call flips it, so later calls do nothing.
   */
  private boolean injected = false;

  public Hilt_NewRealtimeFavoriteActivity() {
    super();
    _initHiltInternal();
  }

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
    // The superclass factory is passed in with the activity, so the returned factory is built by
    // Hilt from both.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // No members to inject: only the component and activity types are checked.
      NewRealtimeFavoriteActivityComponent component = (NewRealtimeFavoriteActivityComponent) generatedComponent();
      NewRealtimeFavoriteActivity activity = (NewRealtimeFavoriteActivity) this;
      // Dereferencing the component makes a null result fail here with a NullPointerException.
      component.getClass();
    }
  }

  /**
   * Lazily creates the shared manager under a lock, at most once per activity instance.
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
