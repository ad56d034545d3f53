/*
 * Base for the database-upgrade intent service. It creates its component manager lazily and
 * injects the migrator's data store once in onCreate, before the platform onCreate runs. The
 * service's work therefore always starts with the data store already set.
 */
package app.service;

import android.app.IntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import no.calvadex.mobile.service.AppDatabaseMigratorForegroundService;

import app.di.FeatureComponent;

public abstract class UpgradeDbIntentService extends IntentService implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ServiceComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public UpgradeDbIntentService() {
        // IntentService uses this name for its worker thread.
        super("UpgradeDB");
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field means only one manager is ever created.
        if(this.component == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.component == null) {
                    this.component = new ServiceComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if(!this.injected) {
            this.injected = true;
            (((AppDatabaseMigratorForegroundService)this)).dataStoreManager = ((FeatureComponent)((SyncServiceComponent)this.generatedComponent())).applicationComponent.createTicketRepository();
        }

        super.onCreate();
    }
}
