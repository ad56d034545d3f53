package app.widget;

/**
 * Outcome of a purchase call: a {@link ProviderModule} with the server's response, or an
 * {@link AppDataModule} with the payment info to continue with.
 */
public interface WidgetModule {
}
