/*
 * Holds one network entry: its affected lines and a vehicle mode string, both nullable.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Network(
    val AffectedLine : List<AffectedLine>?,
    val VehicleMode: String?
)
