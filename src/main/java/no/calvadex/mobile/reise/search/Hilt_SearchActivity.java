/*
 * Hilt-style base for the search activity. It registers a context-available listener when
 * constructed and creates its component holder lazily on first use. generatedComponent reads
 * through that holder, and the default ViewModel factory is wrapped by ViewModelFactories. inject
 * acts once per instance because of the injected flag.
 */
package no.calvadex.mobile.reise.search;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentManager;
import components.GeneratedComponentManagerHost;

import launch.ContextListener;

import managers.ActivityComponentHolder;

import no.calvadex.mobile.activity.SingleFragmentActivity;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

import viewmodels.ViewModelFactories;

public abstract class Hilt_SearchActivity<T extends BaseScreenFragment>
    extends SingleFragmentActivity<T> implements GeneratedComponentManagerHost {
  /**
   * Volatile, so the double-checked locking in getComponentManager only ever hands out a fully
   * built holder to every thread.
   */
  private volatile ActivityComponentHolder componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public Hilt_SearchActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextListener(this, 13));
  }

  public ComponentManager componentManager() {
    return getComponentManager();
  }

  public ActivityComponentHolder createComponentManager() {
    return new ActivityComponentHolder(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before the component is fetched, so repeated calls do nothing.
    if (!this.injected) {
      this.injected = true;
      SearchActivityComponent component = (SearchActivityComponent) generatedComponent();
      SearchActivity searchActivity = (SearchActivity) this;
      component.getClass();
    }
  }

  public final ActivityComponentHolder getComponentManager() {
    // The first unlocked check skips the lock once the holder exists. The second check inside the
    // lock stops two racing threads from each creating a holder.
    if (this.componentManager == null) {
      Object obj = this.componentManagerLock;
      synchronized (obj) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }
}
