package app.launch;

/**
 * Hilt entry-point interface of one injected class (ConfirmUsePickupCodeActivity); the generated component (app/di) implements it.
 */
public interface ConfirmUsePickupCodeComponent {
}
