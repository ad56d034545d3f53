package app.launch;

/**
 * Hilt entry-point interface of NewRealtimeFavoriteActivity; the generated component (app/di) implements it.
 */
public interface NewRealtimeFavoriteActivityComponent {
}
