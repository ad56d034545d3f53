package app.widget;

/**
 * Injector of the ticket widget's list service (TicketWidgetService); the service component
 * implements it, and HiltTicketWidgetService reads the service's dependency from that component.
 */
public interface TicketWidgetService_GeneratedInjector {
}
