/*
 * Places a placeable along the axis of an alignment line. A horizontal line fixes x at 0 and picks
 * y, and any other line fixes y at 0 and picks x.
 */
package app.compose2

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

class PlacementLambda(
    val alignment: AlignmentLine,
    val before: Float,
    val paddingBefore: Int,
    val width: Int,
    val paddingAfter: Int,
    val placeable: Placeable,
    val height: Int,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        val scope = obj as Placeable.PlacementScope
        val horizontal = alignment is HorizontalAlignmentLine
        // A set before offsets by paddingBefore. Otherwise the placeable sits against the far
        // edge, inset by paddingAfter.
        val x = if (horizontal) 0 else if (Dp(before) != Dp.Unspecified) paddingBefore else width - paddingAfter - placeable.width
        // Example: height 100, paddingAfter 10, a placeable 30 high and before unspecified give a
        // y of 60.
        val y = if (!horizontal) 0 else if (Dp(before) != Dp.Unspecified) paddingBefore else height - paddingAfter - placeable.height
        with(scope) {
            placeable.placeRelative(x, y)
        }
        return Unit
    }
}
