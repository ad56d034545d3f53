package launch;

/**
 * Hilt entry-point interface of StatisticsSettingsActivity; the generated component (app/di) implements it.
 */
public interface StatisticsSettingsComponent {
}
