/*
 * Base activity for StopListActivity that connects it to Hilt. The constructor registers a
 * ContinuationListener for when a context becomes available. lazyComponentManager builds one
 * ActivityComponentManager on first use, and both componentManager() and generatedComponent() go
 * through it. inject() reaches the application component through that component and fills the
 * activity's db and apollo fields once. ViewModels are created through Hilt's activity factory,
 * which wraps the superclass default.
 */
package no.calvadex.mobile.reise.search.stoplist;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.di.ApplicationComponent;
import app.di.AppComponent;

import app.launch.AbstractActivity;
import launch.ContinuationListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import no.calvadex.mobile.db.AppDatabase;

import stoplist.StopListComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_StopListActivity extends AbstractActivity implements GeneratedComponentManagerHolder {

    /**
     * Created at most once, under componentManagerLock. It is volatile so that a thread that reads
     * it as non-null also sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject() so that only the first call assigns fields.
     */
    private boolean injected = false;

    public Hilt_StopListActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered from the constructor, so it is in place before any context-available callback
        // fires. The 14 is passed through unchanged.
        addOnContextAvailableListener(new ContinuationListener(this, 14));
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
        // The unlocked read skips the lock once the manager is set. The second check inside the
        // lock stops two racing threads from each creating a manager.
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
        // Wraps the superclass factory so that ViewModels for this activity are built by Hilt's
        // activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            StopListComponent component = (StopListComponent) generatedComponent();
            // Throws ClassCastException unless this object is a StopListActivity.
            StopListActivity activity = (StopListActivity) this;
            ApplicationComponent applicationComponent = ((AppComponent) component).applicationComponent;
            // db comes from the shared database provider, and apollo is built by
            // createJourneyPlannerApi on the same application component.
            activity.db = (AppDatabase) applicationComponent.databaseProvider.get();
            activity.apollo = ApplicationComponent.createJourneyPlannerApi(applicationComponent);
        }
    }
}
