/*
 * Immutable holder for a place search: the query text, a label and an associated Place.
 */
package app.ticket2;

import places.Place;

public final class PlaceSearchParams {
    public final String query;
    public final String label;
    public final Place place;

    public PlaceSearchParams(String query, String label, Place place) {
        this.query = query;
        this.label = label;
        this.place = place;
    }
}
