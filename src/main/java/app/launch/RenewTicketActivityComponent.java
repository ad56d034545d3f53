package app.launch;

/**
 * Hilt entry-point interface of RenewTicketActivity; the generated component (app/di) implements it.
 */
public interface RenewTicketActivityComponent {
}
