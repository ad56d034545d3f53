/*
 * Callback for a place picked from the stop list, given the chosen Place.
 */
package search;

import no.calvadex.mobile.reise.model.entur.Place;

/**
 * Told which place a row of the stop list was picked (PlaceListAdapter's rows through
 * SearchPlaceClickListener).
 */
public interface SearchPlaceListener {
    void onSearchPlaceClicked(Place place);
}
