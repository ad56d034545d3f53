package app.di;

/**
 * Gives the ticket, sync and push services access to the application component.
 */
public final class FeatureComponent implements nb.a_2, app.service.TicketServiceComponent, app.service.SyncServiceComponent, push.PushServiceComponent {
    public final ApplicationComponent applicationComponent;

    public FeatureComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
