/*
 * Service-scoped component holding only the application component; one instance serves every
 * service injector interface it implements.
 */
package app.di;

public final class FeatureComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, app.service.TicketServiceComponent, app.service.SyncServiceComponent, push.PushServiceComponent, app.widget.TicketWidgetService_GeneratedInjector {
    public final ApplicationComponent applicationComponent;

    public FeatureComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
