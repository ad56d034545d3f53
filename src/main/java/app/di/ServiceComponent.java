package app.di;

import app.ticket.RouteTab;

/**
 * Gives card, provider and widget views access to the application component.
 */
public final class ServiceComponent implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent, RouteTab, app.cards2.CardViewComponent, app.cards2.CardListViewComponent, app.cards2.CardDetailsViewComponent, app.provider.ProviderViewComponent, widget.WidgetViewComponent {
    public final ApplicationComponent applicationComponent;
    /** The same component under the name the views of app.cards2.ComponentLayout read. */
    public final ApplicationComponent applicationHolder;

    public ServiceComponent(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.applicationHolder = applicationComponent;
    }
}
