/*
 * Pairs a link URI with its label as a Parcelable value.
 */
package no.calvadex.mobile.reise.model.entur

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoLink(
    val uri: String,
    val label: String
) : Parcelable
