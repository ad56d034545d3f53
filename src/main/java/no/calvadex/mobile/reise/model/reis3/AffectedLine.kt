/*
 * Pairs an optional line reference with a required multilingual name.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AffectedLine(
    val LineRef: String?,
    val PublishedLineName: Multilingual
)
