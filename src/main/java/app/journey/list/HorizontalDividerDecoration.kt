/*
 * Draws a horizontal divider drawable beneath a RecyclerView child whenever the next visible child
 * has the same view type, for view types 2 and 3 only. The drawable is read once from the
 * context's theme at construction, and its starting alpha is saved so each draw can scale it by
 * the child's alpha. Divider bounds follow the child's bottom margin and translation, so dividers
 * move with animated or faded items.
 */
package app.journey.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration(context: Context) :
      RecyclerView.ItemDecoration() {
    val firstViewType: Int
    val secondViewType: Int
    val divider: Drawable?
    val dividerAlpha: Int?

    init {
        this.firstViewType = 2
        this.secondViewType = 3
        // One attribute is requested, so index 0 in getDrawable below refers to it.
        val a = context.obtainStyledAttributes(intArrayOf(16843053))
        try {
            this.divider = a.getDrawable(0)
        } finally {
            // Recycling in finally returns the TypedArray even if getDrawable throws.
            a.recycle()
        }
        // Saved before any draw changes the drawable's alpha; null when the theme supplies no
        // drawable.
        this.dividerAlpha = if (this.divider != null) this.divider.alpha else null
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.getPaddingLeft()
        val right: Int = parent.getWidth() - parent.getPaddingRight()
        val childCount: Int = parent.getChildCount()
        val lastChildIndex: Int = childCount - 1
        var i = 0
        // The loop stops before the last child, so the last visible child never gets a divider,
        // and with zero or one child nothing is drawn.
        while (i < lastChildIndex) {
            val current: View = parent.getChildAt(i)
            val currentViewType: Int = parent.getChildViewHolder(current).itemViewType
            val next: View? = if (i + 1 < 0 || i + 1 >= childCount) null else parent
              .getChildAt(i + 1)
            val nextViewType: Int? =
                  if (next != null) parent.getChildViewHolder(next).itemViewType else null
            // Draw a divider only between two adjacent items of the same divided view type
            if (nextViewType != null && (currentViewType == this.firstViewType &&
                        nextViewType == this.firstViewType || currentViewType == this
                      .secondViewType && nextViewType == this.secondViewType)
            ) {
                val divider: Drawable? = this.divider
                // Scales the saved alpha by the child's fade, for example child alpha 0.5 and
                // saved alpha 255 give 127.
                divider?.setAlpha((current.alpha * (this.dividerAlpha ?: 1)).toInt())
                val layoutParams =
                      current.getLayoutParams() as RecyclerView.LayoutParams
                // The divider's top is the child's bottom plus its bottom margin, its height is
                // the drawable's intrinsic height, and both are shifted by the child's
                // translation.
                if (divider != null) divider.setBounds(
                    (left.toFloat() + current.translationX).toInt(), ((current.getBottom() +
                          layoutParams.bottomMargin)
                            .toFloat() + current.translationY).toInt(), (right.toFloat() +
                          current.translationX).toInt(), ((current.getBottom() +
                          layoutParams.bottomMargin + divider.intrinsicHeight).toFloat() +
                          current.translationY).toInt()
                )
                divider?.draw(c)
            }
            i++
        }
    }
}
