package app.cards2;

/**
 * Hilt entry-point interface of one injected view of ComponentLayout; the view component
 * (app.di.ServiceComponent, through CardViewComponent) implements it.
 */
public interface FavoritesViewInjector {
}
