/*
 * Passes the four string arguments unchanged to SearchApi.searchPlaces and returns its Observable
 * as is, with an unchecked element type.
 */
package no.calvadex.mobile.reise.search

import io.reactivex.Observable

/** The place search as the presenter's functions call it, by parameter name (SearchApi is Java). */
class SearchPlacesCall(private val api: SearchApi) {
    fun searchPlaces(query: String, codes: String, latitude: String, longitude: String): Observable<*> =
        api.searchPlaces(query, codes, latitude, longitude)
}
