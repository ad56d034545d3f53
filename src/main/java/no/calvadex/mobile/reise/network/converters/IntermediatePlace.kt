/*
 * Raw search hit; latitude reads coordinates[1] and longitude reads coordinates[0], throwing when
 * fewer than two exist.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntermediatePlace(
    val geometry: Geometry,
    val properties: Properties
) {
    val latitude get() = geometry.coordinates[1]
    val longitude get() = geometry.coordinates[0]
}
