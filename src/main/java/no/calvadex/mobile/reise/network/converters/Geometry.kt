/*
 * Point geometry whose coordinates list holds longitude at index 0 and latitude at 1.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geometry(
    val coordinates: List<Double>
)
