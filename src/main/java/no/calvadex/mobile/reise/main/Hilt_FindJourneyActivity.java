/*
 * Base activity that connects Hilt to FindJourneyActivity. The constructor registers a
 * ContextAvailableInjector, so inject runs when the activity's context becomes available. The
 * component manager is created lazily under a lock and supplies the generated component. The
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package no.calvadex.mobile.reise.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.SingleFragmentActivity;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

abstract class Hilt_FindJourneyActivity<T extends BaseScreenFragment> extends SingleFragmentActivity<T> implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that, under double-checked locking, a thread that sees a non-null value also sees
    * a fully built manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Guards inject so that a repeated context-available event does not run it twice.
    */
   private boolean injected;

   public Hilt_FindJourneyActivity() {
      injected = false;
      _initHiltInternal();
   }

   private void _initHiltInternal() {
      addOnContextAvailableListener(new ContextAvailableInjector(this));
   }

   public GeneratedComponentManager componentManager() {
      return componentManagerInternal();
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return componentManagerInternal().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory rather than replacing it, so ViewModels Hilt does not handle
      // still come from the default factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!injected) {
         injected = true;
         // The activity has no injected members; only the component and activity types are checked.
         FindJourneyComponent component = (FindJourneyComponent) generatedComponent();
         FindJourneyActivity activity = (FindJourneyActivity) this;
      }
   }

   public final ActivityComponentManager componentManagerInternal() {
      // The unlocked read skips the lock once the manager is set; the second read inside the lock
      // stops two threads from both creating one.
      if (componentManager == null) {
         synchronized(componentManagerLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }

      return componentManager;
   }
}
