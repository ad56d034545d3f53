/*
 * Lazily builds the service's dependency component and injects the data-store holder into the
 * TicketService before the platform's onCreate runs.
 */
package operations;

import android.app.Service;

import app.di.FeatureComponent;
import app.service.TicketServiceComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import no.calvadex.mobile.service.ticket.TicketService;

/**
 * Base for the ticket background service (TicketService), in the form of the other services' bases:
 * builds its component lazily and injects the app's data-store holder once in onCreate.
 */
public abstract class BaseTicketService extends Service implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ServiceComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking on the volatile field: only the first caller under the
        // lock builds the manager, and later calls skip the lock.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new ServiceComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to a single run even if onCreate is entered again.
        if (!this.injected) {
            this.injected = true;
            // The cast to TicketService on the next line means only that class may extend this
            // base; any other subclass throws ClassCastException there.
            TicketServiceComponent serviceComponent = (TicketServiceComponent) this.generatedComponent();
            ((TicketService) this).appStatusDataStore = ((FeatureComponent) serviceComponent).applicationComponent.createTicketRepository();
        }
        super.onCreate();
    }
}
