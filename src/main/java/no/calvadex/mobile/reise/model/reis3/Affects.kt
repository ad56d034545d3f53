/*
 * Groups optional lists of affected stop places, stop points and networks.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Affects(
    val StopPlaces: List<StopPlace>?,
    val StopPoints: List<StopPoint>?,
    val Networks: List<Network>?
)
