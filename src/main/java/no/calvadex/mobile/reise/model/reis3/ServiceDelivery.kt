/*
 * Wraps one nullable SituationExchangeDelivery, the only field a service delivery carries here.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceDelivery(
    val SituationExchangeDelivery: SituationExchangeDelivery?
)
