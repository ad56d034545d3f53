package app.cards2;

/**
 * Hilt entry-point interface of one injected class; the generated component (app/di) implements it.
 */
public interface CardViewComponent extends FavoriteItemInjector, FavoritesViewInjector, NearbyViewInjector,
        app.provider.SummaryComponent, zones.ZoneMapComponent {
}
