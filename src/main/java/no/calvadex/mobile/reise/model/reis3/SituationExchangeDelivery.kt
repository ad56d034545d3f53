/*
 * Top-level response holding the list of situation entries, possibly null.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SituationExchangeDelivery(
    val Situations: List<SituationDTO>?
)
