package app.service;

/**
 * Injector of the ticket background service (TicketService); the service component implements
 * it, and the service's base reads its dependencies from that component.
 */
public interface TicketServiceComponent {
}
