/*
 * Each constant pairs a row background drawable with the visibility of the separator below the
 * row. Callers pick a constant either from a row's index in a list or from whether its neighbours
 * share its key, then apply both values. The alias properties and the companion's MIDDLE and
 * UNIQUE return the same objects and values as the originals.
 */
package app.countdown

import android.view.View
import no.fylkestrafikk.tromsbillett.R

/**
 * Where a row sits in a group of rows: the first, one in the middle, the last, or the only one.
 * It picks the row's background (rounded corners on the outer edges) and whether the separator
 * below the row shows (not under the last or only row). Ordinals: TOP 0, CENTER 1, BOTTOM 2,
 * SINGLE 3 (PurchaseViewHolder relies on these; attribute values index [byIndex]).
 */
enum class RowPlacement(val backgroundRes: Int, @JvmField val separatorVisibility: Int) {
    TOP(R.drawable.bg_row_top, View.VISIBLE),
    CENTER(R.drawable.bg_row_center, View.VISIBLE),
    BOTTOM(R.drawable.bg_row_bottom, View.GONE),
    SINGLE(R.drawable.bg_row_single, View.GONE);

    /** Other callers' names for [backgroundRes] and [separatorVisibility] (realtime favourite rows). */
    val background: Int get() = backgroundRes

    val visibility: Int get() = separatorVisibility

    companion object {
        /** The app's shared log (Java callers read it here before placing a row). */
        @JvmField
        val LOGGER: app.service.Logger2 = app.util.AppGlobals.LOGGER

        /** The placements by ordinal, for an attribute's integer value. */
        @JvmField
        val byIndex: List<RowPlacement> = entries

        /** Other callers' names for [CENTER] and [SINGLE]. */
        @JvmField
        val MIDDLE = CENTER

        @JvmField
        val UNIQUE = SINGLE

        /**
         * The placement of a row by its [index] in the whole [list] (FragmentDataCallback2's payment rows):
         * single, first, last or middle.
         */
        @JvmStatic
        fun forIndex(index: Int, list: List<*>): RowPlacement = when {
            // Size is checked first, so a one-row list is always SINGLE; with three rows, indexes
            // 0, 1 and 2 give TOP, CENTER and BOTTOM.
            list.size == 1 -> SINGLE
            index == 0 -> TOP
            index == list.size - 1 -> BOTTOM
            else -> CENTER
        }

        /**
         * The placement of a row in a run of rows with the same key: a row whose neighbour above
         * has its key is not the first, one whose neighbour below has it is not the last.
         */
        @JvmStatic
        fun computePlacement(previous: Any?, current: Any?, next: Any?): RowPlacement {
            // Keys are compared with equals, and a null neighbour never joins. For keys A, A, B
            // the middle row joins only above and is BOTTOM, and a null current key always gives
            // SINGLE.
            val joinsAbove = previous != null && previous == current
            val joinsBelow = next != null && next == current
            return when {
                joinsAbove && joinsBelow -> CENTER
                joinsAbove -> BOTTOM
                joinsBelow -> TOP
                else -> SINGLE
            }
        }
    }
}
