/*
 * Place search that returns an RxJava Maybe; Hilt_MapFragment supplies a MapApiImpl for it.
 */
package no.calvadex.mobile.reise.map;

import io.reactivex.Maybe;

public interface MapApi {

    Maybe searchPlaces(String searchString);
}
