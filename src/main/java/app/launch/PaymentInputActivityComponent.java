package app.launch;

/**
 * Hilt entry-point interface of PaymentInputActivity; the generated component (app/di) implements it.
 */
public interface PaymentInputActivityComponent {
}
