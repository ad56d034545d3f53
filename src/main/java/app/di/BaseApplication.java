/*
 * Base Application that owns Hilt's application component manager. On the first onCreate it
 * injects the concrete DataApplication by mapping three worker class names to their factory
 * providers. It then installs the resulting WorkManager worker factory and sets the status holder
 * through injectDataApplication. The casts assume this object is a DataApplication and the managed
 * component an ApplicationComponent; anything else fails with ClassCastException.
 */
package app.di;

import android.app.Application;

import bootstrap.ApplicationComponentCreator;

import java.util.Map;

import no.calvadex.mobile.application.DataApplication;

import dagger.internal.MapBuilder;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean initialized = false;

    /**
     * The manager creates the component through ApplicationComponentCreator on first request and
     * caches it, so generatedComponent returns the same object each time.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new ApplicationComponentCreator(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one pass if onCreate runs again, while super.onCreate still
        // runs every time.
        if (!this.initialized) {
            this.initialized = true;
            ComponentMarker marker = (ComponentMarker) componentManager.generatedComponent();
            DataApplication application = (DataApplication) this;
            ApplicationComponent component = (ApplicationComponent) marker;
            component.getClass();
            // Worker class names mapped to the providers of their assisted factories
            MapBuilder workerFactories = MapBuilder.newMapBuilder(3);
            dagger.internal.Provider migratorWorker = component.migratorWorkerFactoryProvider;
            // Keys are full binary class names, with $ for the nested migrator worker, since the
            // worker factory matches them against the class name WorkManager requests.
            workerFactories.put("no.calvadex.mobile.service.AppDatabaseMigratorForegroundService$AppDatabaseMigratorWorker", migratorWorker);
            dagger.internal.Provider restoreWorker = component.restoreWorkerFactoryProvider;
            workerFactories.put("no.calvadex.mobile.service.ticket.RestoreWorker", restoreWorker);
            dagger.internal.Provider ticketWorker = component.ticketWorkerFactoryProvider;
            workerFactories.put("no.calvadex.mobile.service.ticket.TicketWorker", ticketWorker);
            Map map = workerFactories.build();
            application.workerFactory = androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
            component.injectDataApplication(application);
        }
        super.onCreate();
    }

}
