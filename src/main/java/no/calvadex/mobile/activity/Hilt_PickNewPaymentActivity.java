/*
 * Attaches a single-fragment activity to Hilt. The activity component comes from one manager that
 * activityComponentManager() creates lazily under a lock and that every accessor shares. The
 * default view model factory is produced by Hilt from this activity and the superclass factory. A
 * constructor-registered context listener calls inject(), which acts once and casts component and
 * activity.
 */
package no.calvadex.mobile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.launch.PickNewPaymentActivityComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_PickNewPaymentActivity<T extends BaseScreenFragment>
    extends SingleFragmentActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Created on demand; volatile because the fast path reads it without holding the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped first thing in inject(), so the casts below are attempted at most once.
   */
  private boolean injected = false;

  public Hilt_PickNewPaymentActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Injection cannot happen in the constructor, before a context exists; the listener defers it.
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
      PickNewPaymentActivityComponent component = (PickNewPaymentActivityComponent) generatedComponent();
      PickNewPaymentActivity activity = (PickNewPaymentActivity) this;
      // getClass() dereferences the component, so a null value throws here.
      component.getClass();
    }
  }

  /**
   * Locks only while the manager is still null, then rechecks so racing threads build just one.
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
