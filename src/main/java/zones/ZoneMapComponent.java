package zones;

/**
 * Hilt entry-point interface of the zone map view (ComponentLayout's last variant); the view
 * component (app.di.ServiceComponent, through app.cards2.CardViewComponent) implements it.
 */
public interface ZoneMapComponent {
}
