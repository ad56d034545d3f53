/*
 * Draws a divider above the rows, under each attached child except the last, spanning the list's
 * width minus both the list's and the owner's horizontal padding.
 */
package recycler

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin divider between the rows of a list, inset by the owner's horizontal padding; [heightDp]
 * is the line's thickness in dp.
 */
class DynamicDividerItemDecoratorWithMargins(private val owner: View, private val heightDp: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Converts dp to pixels, e.g. 1 dp at density 3.0 gives a 3 px line.
        val height = heightDp * parent.resources.displayMetrics.density
        val left = (parent.paddingLeft + owner.paddingLeft).toFloat()
        val right = (parent.width - parent.paddingRight - owner.paddingRight).toFloat()
        // No line under the last row.
        for (i in 0 until parent.childCount - 1) {
            val bottom = parent.getChildAt(i).bottom.toFloat()
            canvas.drawRect(left, bottom, right, bottom + height, paint)
        }
    }
}
