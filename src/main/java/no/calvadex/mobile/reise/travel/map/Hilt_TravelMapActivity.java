/*
 * Provides a Hilt-aware activity base for the travel map screen, layered on
 * BaseSingleFragmentActivity and generic in its fragment type. The constructor registers a
 * listener so that inject runs once the context is available. inject reaches the component through
 * generatedComponent, which asks a lazily built ActivityComponentManager. That manager is created
 * at most once per activity and is shared by generatedComponent, componentManager and
 * getComponentManager. View models come from Hilt's activity factory, which wraps the superclass
 * factory.
 */
package no.calvadex.mobile.reise.travel.map;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import injectors.TravelMapComponent;

import no.calvadex.mobile.activity.SingleFragmentActivity;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;

public abstract class Hilt_TravelMapActivity<T extends BaseScreenFragment> extends no.calvadex.mobile.reise.travel.results.BaseSingleFragmentActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Once true, any later inject call returns at once.
     */
    private boolean injected = false;

    public Hilt_TravelMapActivity() {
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
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory stays the fallback for view models that Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Nothing is injected here; the component and activity types are only checked.
            TravelMapComponent component = (TravelMapComponent) generatedComponent();
            // Throws ClassCastException unless this instance is a TravelMapActivity.
            TravelMapActivity activity = (TravelMapActivity) this;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the second check inside the lock stops two racing threads from
        // each creating a manager.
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
