/*
 * Nullable stop point data that Moshi reads and writes through StopPointJsonAdapter.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopPoint(
    val StopPlaceRef: String?,
    val StopPointName: List<Multilingual>?
)
