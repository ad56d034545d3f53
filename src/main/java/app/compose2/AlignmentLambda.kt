/*
 * Places one Placeable when invoked with a PlacementScope. Mode 0 uses x and y as the position.
 * Any other mode treats x and y as an area and centers within it.
 */
package app.compose2

import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class AlignmentLambda(
    val x: Int,
    val placeable: Placeable,
    val y: Int,
    val mode: Int,
) : (Any?) -> Any? {

    /**
     * This constructor always sets mode 0, so x and y become a direct position.
     */
    constructor(placeable: Placeable, x: Int, y: Int) : this(x, placeable, y, 0)

    fun placeChild(scope: Placeable.PlacementScope) {
        with(scope) {
            when (mode) {
                // For other modes, x 100 and width 40 give a left edge of 30.
                0 -> placeable.place(x, y)
                // Centers the placeable in an area of x by y
                1 -> placeable.place(((x - placeable.width) / 2.0f).roundToInt(), ((y - placeable.height) / 2.0f).roundToInt())
                else -> placeable.place(((x - placeable.width) / 2.0f).roundToInt(), ((y - placeable.height) / 2.0f).roundToInt())
            }
        }
    }

    override fun invoke(obj: Any?): Any? {
        // A non-PlacementScope argument fails the cast with ClassCastException.
        placeChild(obj as Placeable.PlacementScope)
        return Unit
    }
}
