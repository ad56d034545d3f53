/*
 * Converts dp to pixels with the screen density; e.g. 4 dp at density 2.0 gives 8 px of elevation.
 */
package preference

import androidx.cardview.widget.CardView

/** View helpers of the card panels. */
object PreferenceUtils {
    /** Sets [card]'s elevation to [elevationDp] dp. */
    @JvmStatic
    fun setCardElevation(card: CardView, elevationDp: Int) {
        card.cardElevation = elevationDp * card.resources.displayMetrics.density
    }
}
