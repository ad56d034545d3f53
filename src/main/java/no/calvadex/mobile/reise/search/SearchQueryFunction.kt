/*
 * Runs a place search for the given query text around the latitude and longitude fixed at
 * construction, sending Defaults.codes as a comma list without spaces.
 */
package no.calvadex.mobile.reise.search

import app.common.Defaults

class SearchQueryFunction(
    private val presenter: SearchPresenter,
    private val latitude: Double,
    private val longitude: Double,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = presenter.searchApi.searchPlaces(
        query = p1 as String,
        codes = Defaults.codes.joinToString().replace(" ", "", ignoreCase = true),
        latitude = latitude.toString(),
        longitude = longitude.toString()
    )
}
