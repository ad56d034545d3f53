package launch;

/**
 * Hilt entry-point interface of TicketMachineActivity; the generated component (app/di) implements it.
 */
public interface TicketMachineComponent {
}
