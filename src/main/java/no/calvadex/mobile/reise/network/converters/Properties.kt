/*
 * Properties of one search hit; Moshi's generated adapter rejects a missing non-null field, while
 * nullable ones may be absent.
 */
package no.calvadex.mobile.reise.network.converters

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Properties(
    val id: String,
    val layer: String,
    val name: String,
    val houseNumber: String?,
    val street: String?,
    val locality: String,
    val county: String?,
    val label: String,
    val category: List<String>,
    val distance: Double
)
