package app.launch;

/**
 * Hilt entry-point interface of PickPaymentActivity; the generated component (app/di) implements it.
 */
public interface PickPaymentActivityComponent {
}
