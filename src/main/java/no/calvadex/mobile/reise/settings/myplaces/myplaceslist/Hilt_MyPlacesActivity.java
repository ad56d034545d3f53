/*
 * Base activity for MyPlacesActivity that ties it into Hilt. A ContinuationListener is registered
 * at construction. The ActivityComponentManager is created once on first request and serves both
 * componentManager() and generatedComponent(). inject() casts the resulting component to reach the
 * application component and stores the database in the subclass's db field. The default ViewModel
 * factory is replaced by Hilt's activity factory around the superclass one.
 */
package no.calvadex.mobile.reise.settings.myplaces.myplaceslist;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.di.AppComponent;

import app.launch.AbstractActivity;
import launch.ContinuationListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import myplaces.MyPlacesComponent;

import no.calvadex.mobile.db.AppDatabase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MyPlacesActivity extends AbstractActivity implements GeneratedComponentManagerHolder {

    /**
     * Lazily set once under componentManagerLock. The volatile read lets later callers skip the
     * lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the casts, so only the first inject() call does any work.
     */
    private boolean injected = false;

    public Hilt_MyPlacesActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Added during construction so the listener exists before a context is available. The 16
        // is passed along as is.
        addOnContextAvailableListener(new ContinuationListener(this, 16));
    }

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    public final ActivityComponentManager lazyComponentManager() {
        // The second null check inside the lock keeps two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory for this activity's ViewModels.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component is both a MyPlacesComponent and an
            // AppComponent, and this is a MyPlacesActivity.
            MyPlacesComponent component = (MyPlacesComponent) generatedComponent();
            ((MyPlacesActivity) this).db = (AppDatabase) ((AppComponent) component)
                .applicationComponent.databaseProvider.get();
        }
    }
}
