package app.launch;

/**
 * Hilt entry-point interface of PickDateActivity; the generated component (app/di) implements it.
 */
public interface PickDateActivityComponent {
}
