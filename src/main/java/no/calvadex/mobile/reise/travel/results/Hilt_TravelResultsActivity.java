/*
 * Gives the travel results activity its Hilt wiring on top of BaseSingleFragmentActivity, generic
 * in its fragment type. Injection waits for a context-available listener added in the constructor,
 * and the injected flag makes it run at most once. The component comes from an
 * ActivityComponentManager created lazily under double-checked locking and then reused by
 * generatedComponent, componentManager and getComponentManager. The default ViewModel factory is
 * replaced by Hilt's activity factory, which keeps the superclass factory as its fallback.
 */
package no.calvadex.mobile.reise.travel.results;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import no.calvadex.mobile.activity.SingleFragmentActivity;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_TravelResultsActivity<T extends BaseScreenFragment> extends BaseSingleFragmentActivity<T> implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_TravelResultsActivity() {
        // No context exists yet during construction, so injection is left to the listener.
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

    @Override
    public final Object generatedComponent() {
        // The first call here creates the manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        // Public and not final, so a subclass can return its own manager; getComponentManager
        // calls it at most once per activity.
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Nothing is injected here; the component and activity types are only checked.
            TravelResultsComponent component = (TravelResultsComponent) generatedComponent();
            // Throws ClassCastException unless this instance is a TravelResultsActivity.
            TravelResultsActivity activity = (TravelResultsActivity) this;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The lock is skipped once the manager exists; the re-check inside it keeps two racing
        // threads from each creating one.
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
