/*
 * Top-level holder whose single nullable field is the ServiceDelivery.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SituationContainer(
    val ServiceDelivery: ServiceDelivery?
)
