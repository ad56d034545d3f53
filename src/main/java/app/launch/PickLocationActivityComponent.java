package app.launch;

/**
 * Hilt entry-point interface of PickLocationActivity; the generated component (app/di) implements it.
 */
public interface PickLocationActivityComponent {
}
