/*
 * Wires an activity based on AbstractActivity into Hilt, with no fragment type parameter. A lazily
 * built ActivityComponentManager provides the component used by generatedComponent() and
 * componentManager(). Injection is postponed to a context-available listener set up in the
 * constructor. That listener runs inject(), whose body executes once and casts the component and
 * activity to their location-picking types.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.AbstractActivity;
import app.launch.PickLocationActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_PickLocationActivity extends AbstractActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first check below reads a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set at the start of the first inject(); later calls return without touching the component.
   */
  private boolean injected = false;

  public Hilt_PickLocationActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Runs from the constructor, but injection waits for the context callback, since the activity
   * has no context while it is being constructed.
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
      PickLocationActivityComponent component = (PickLocationActivityComponent) generatedComponent();
      PickLocationActivity activity = (PickLocationActivity) this;
      component.getClass();
    }
  }

  /**
   * Outer null check avoids the lock once set; inner check stops a second creation under
   * contention.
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
