/*
 * Bundles stop, quay and line identifiers with display text, transport mode and color into one
 * Parcelable value.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteDeparture(
    val stopId: String,
    val fromStopName: String,
    val quayId: String,
    val lineId: String,
    val frontText: String,
    val publicCode: String,
    val transportMode: Int,
    val color: Int
) : Parcelable
