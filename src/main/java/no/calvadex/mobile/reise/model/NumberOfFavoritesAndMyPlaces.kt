/*
 * Holds a favorites count and a my-places count, and sums them on request.
 */
package no.calvadex.mobile.reise.model

class NumberOfFavoritesAndMyPlaces(
    val numberOfFavorites: Int,
    private val numberOfMyPlaces: Int
) {
    fun getNumberOfFavoritesAndMyPlaces(): Int {
        return numberOfFavorites + numberOfMyPlaces
    }
}
