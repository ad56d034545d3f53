package app.launch;

/**
 * Hilt entry-point interface of PickNewPaymentActivity; the generated component (app/di) implements it.
 */
public interface PickNewPaymentActivityComponent {
}
