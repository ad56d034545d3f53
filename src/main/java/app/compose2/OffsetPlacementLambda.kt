/*
 * Places a measured placeable inside a wrapper of wrapperWidth by wrapperHeight. The node's
 * alignment callback picks the position, given the leftover space and the layout direction.
 */
package app.compose2

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize

class OffsetPlacementLambda(
    val node: ContentAlignmentNode,
    val wrapperWidth: Int,
    val placeable: Placeable,
    val wrapperHeight: Int,
    val measureScope: MeasureScope,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        val scope = obj as Placeable.PlacementScope
        // The callback is read on every placement, so the node's current callback is used. A
        // wrapper of 100 by 50 and a placeable of 60 by 20 pass a space of 40 by 30.
        val alignmentCallback = node.alignmentCallback
        // Position of the placeable inside the free space left around it
        val position = alignmentCallback(
            IntSize(wrapperWidth - placeable.width, wrapperHeight - placeable.height),
            measureScope.layoutDirection,
        )
        with(scope) {
            placeable.place(position)
        }
        return Unit
    }
}
