package app.launch;

/**
 * Hilt entry-point interface of PickZoneOnMapActivity; the generated component (app/di) implements it.
 */
public interface PickZoneOnMapActivityComponent {
}
