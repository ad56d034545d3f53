/*
 * Spaces the items of a horizontal RecyclerView and draws an arrow icon in the gap after each
 * laid-out child except the last. getItemOffsets gives the first item the default left margin, and
 * gives every item but the last a compact right gap that onDraw then fills with the arrow.
 */
package app.travel.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import no.fylkestrafikk.tromsbillett.R

import app.util.dpToPx
import app.util.resourceDimensionPx

class ArrowItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val defaultMargin = resourceDimensionPx(R.dimen.activity_horizontal_margin, view.context)
        val compactMargin = dpToPx(14, view.context)
        // With an empty adapter last is -1, so a NO_POSITION (-1) view falls into the last-item
        // branch.
        val pos = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val last = count - 1
        // A single item is both first and last, but this branch wins: with count 1, last is 0 and
        // pos 0 gets the default left margin and the compact right one.
        if (pos == 0) {
            // First item.
            outRect.left = defaultMargin
            outRect.right = compactMargin
        } else if (pos == last) {
            // Last item.
            outRect.right = defaultMargin
        } else {
            // Intermediate items.
            outRect.right = compactMargin
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val arrowIcon = parent.context.getDrawable(R.drawable.ic_arrow_travel)

        val contentHeight = parent.height - parent.paddingTop - parent.paddingBottom
        // Free vertical space split evenly above and below centres the icon: with content height
        // 100 and an icon 24 high, topOffset is 76, so 38 goes on each side.
        val topOffset = contentHeight - (arrowIcon?.intrinsicHeight ?: 0)
        val top = parent.paddingTop + (topOffset / 2)
        val bottom = parent.height - parent.paddingBottom - (topOffset / 2)
        val relativeLineSpacing = dpToPx(4, parent.context)
        val count = parent.childCount
        // Stops before the last child so no arrow trails the row; this counts children on screen,
        // not adapter positions.
        for (i in 0 until count - 1) {
            val item = parent.getChildAt(i)
            val params = item.layoutParams as RecyclerView.LayoutParams
            // Starts 4dp past the item's right edge and margin, inside the right inset reserved by
            // getItemOffsets.
            val left = item.right + params.rightMargin + relativeLineSpacing
            val right = left + (arrowIcon?.intrinsicWidth ?: 0)
            arrowIcon?.setBounds(left, top, right, bottom)
            arrowIcon?.draw(c)
        }
    }
}
