/*
 * Lists where a Departures page's stops come from.
 */
package no.calvadex.mobile.activity.fragment

/** Where a Departures page takes its stops from: the stored favourites or the nearest stops. */
enum class SourceType {
    FAVORITES,
    NEARBY
}
