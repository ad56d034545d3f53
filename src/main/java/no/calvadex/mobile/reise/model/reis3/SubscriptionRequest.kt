/*
 * Request body with a required token and debug flag, and an optional oldToken.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRequest(val token: String, val oldToken: String? = null, val isDebug: Boolean)
