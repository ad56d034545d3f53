package app.provider;

/**
 * Hilt entry-point interface of the purchase summary view (ComponentLayout's variant 3); the view
 * component (app.di.ServiceComponent, through app.cards2.CardViewComponent) implements it.
 */
public interface SummaryComponent {
}
