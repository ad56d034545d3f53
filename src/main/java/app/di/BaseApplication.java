package app.di;

import android.app.Application;

import bootstrap.ApplicationComponentCreator;

import java.util.Map;

import no.calvadex.mobile.application.DataApplication;

import z4.z_2;

/**
 * Application base that builds the component graph once and wires WorkManager and the ticket
 * repository before startup continues.
 */
public abstract class BaseApplication extends Application implements nb.c_2 {
    public boolean initialized = false;

    public final lb.h_2 componentManager = new lb.h_2(new ApplicationComponentCreator(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Guard so the setup below runs once even if onCreate is entered again.
        if (!this.initialized) {
            this.initialized = true;
            ComponentMarker marker = (ComponentMarker) componentManager.generatedComponent();
            // Assumes the concrete subclass is a DataApplication; any other subclass fails here
            // with a ClassCastException.
            DataApplication application = (DataApplication) this;
            ApplicationComponent component = (ApplicationComponent) marker;
            component.getClass();
            // Worker class names mapped to the providers of their assisted factories
            z_2 workerFactories = new z_2(3);
            qb.a_2 migratorWorker = component.migratorWorkerFactoryProvider;
            // The keys must equal the workers' class names, including the $ for the nested class,
            // or their factories will not be found.
            workerFactories.b.put("no.calvadex.mobile.service.AppDatabaseMigratorForegroundService$AppDatabaseMigratorWorker", migratorWorker);
            qb.a_2 restoreWorker = component.restoreWorkerFactoryProvider;
            workerFactories.b.put("no.calvadex.mobile.service.ticket.RestoreWorker", restoreWorker);
            qb.a_2 ticketWorker = component.ticketWorkerFactoryProvider;
            workerFactories.b.put("no.calvadex.mobile.service.ticket.TicketWorker", ticketWorker);
            Map map = workerFactories.b();
            // Set before super.onCreate so the worker factory and repository exist when the rest
            // of startup runs.
            application.workerFactory = new n4.a_2(map);
            application.ticketRepository = component.createTicketRepository();
        }
        super.onCreate();
    }

}
