package app.travel.ui2;

/**
 * Hilt entry-point interface of one injected class; the generated component (app/di) implements it.
 */
public interface TravelOverviewComponent {
}
