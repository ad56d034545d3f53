package app.di;

import app.ticket.RouteTab;

/**
 * Gives card, provider and widget views access to the application component.
 */
public final class ServiceComponent implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent, RouteTab, app.cards2.CardViewComponent, app.cards2.CardListViewComponent, app.cards2.CardDetailsViewComponent, app.provider.ProviderViewComponent, widget.WidgetViewComponent, app.ticket.ComponentMarker {
    public final ApplicationComponent applicationComponent;
    /** The same component under the name the views of app.cards2.ComponentLayout read. */
    public final ApplicationComponent applicationHolder;

    /** The app's status holder, as the ticket card (app.ticket.BaseTicketCardPanel) injects it. */
    public final javax.inject.Provider<app.upgrade.AppStatusHolder> dataStoreProvider;

    public ServiceComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.applicationHolder = applicationComponent;
        this.dataStoreProvider = applicationComponent::getDataStoreManager;
    }
}
