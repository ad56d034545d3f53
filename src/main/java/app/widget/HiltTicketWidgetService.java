/*
 * Base RemoteViewsService for the ticket widget that lazily builds one Hilt service component and,
 * on the first onCreate, puts a ticket repository into the TicketWidgetService subclass.
 */
package app.widget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.FeatureComponent;
import no.calvadex.mobile.service.ticket.TicketWidgetService;

public abstract class HiltTicketWidgetService extends RemoteViewsService implements GeneratedComponentManager {
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock makes sure only one ServiceComponentManager is ever created.
        if (component == null) {
            synchronized (lock) {
                if (component == null) component = new ServiceComponentManager(this);
            }
        }
        return component.generatedComponent();
    }
    public volatile ServiceComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;
    @Override
    public final void onCreate() {
        // The injected flag keeps a second onCreate call from asking the component for a new
        // repository; the cast also means this only works when the instance really is a
        // TicketWidgetService.
        if (!injected) {
            injected = true;
            // Injects the service's dependencies once, before the service starts.
            TicketWidgetService_GeneratedInjector injector = (TicketWidgetService_GeneratedInjector) generatedComponent();
            ((TicketWidgetService) this).dataStoreManager = ((FeatureComponent) injector).applicationComponent.createTicketRepository();
        }
        // Dependencies are assigned before the superclass starts, so dataStoreManager is set by the
        // time the service runs.
        super.onCreate();
    }
}
