/*
 * Contract for place autocomplete: a query, bounding-box text and coordinates go in, and an
 * Observable of results comes out.
 */
package no.calvadex.mobile.reise.search;

import io.reactivex.Observable;

public interface SearchApi {
  Observable searchPlaces(String query, String bboxStr, String lat, String lon);
}
