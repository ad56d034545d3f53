/*
 * Moshi generates the adapter for this JSON shape. Every field may be absent except lon, so a
 * missing or null lon fails parsing.
 */
package no.calvadex.mobile.reise.model.entur

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SalePointResponse(
    val id: String?,
    val address: String?,
    val postalCode: String?,
    val town: String?,
    val name: String?,
    val description: String?,
    val municipality: String?,
    val county: String?,
    val placeType: String?,
    val lat: Double?,
    val lon: Double
)
