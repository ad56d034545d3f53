/*
 * Holds the places a search returns; the list stays empty until it is assigned.
 */
package no.calvadex.mobile.reise.model.entur

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SearchResponse {

    var features: List<Place> = emptyList()
}
