package app.place.selection;

/**
 * A row of the my-places list: a place, the header or the footer.
 */
public interface PlaceListItem {
}
