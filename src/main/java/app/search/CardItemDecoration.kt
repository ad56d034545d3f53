/*
 * Gives RecyclerView items spacing, card backgrounds and dividers so that runs of related view
 * types read as one card. getItemOffsets sets the gaps and shapes each item's background, and
 * onDraw paints dividers beneath items. Both call shouldSkipSpacing, which decides where a card
 * ends by comparing an item's view type with the next item's.
 */
package app.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.card.CardBackgroundHelper
import app.dialog.DeferredAction
import app.ticket4.CollectionFactory
import app.ui.dpToPx
import app.ui.resourceDimensionPx
import app.util2.getViewColor
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.ContextValueLambda
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as i1_2
import androidx.recyclerview.widget.RecyclerView.LayoutParams as l1_2
import androidx.recyclerview.widget.RecyclerView.State as x1_2

/**
 * Creates a card background for each card view that can be styled individually.
 */
class CardItemDecoration(context: Context) : i1_2() {
    /**
     * Created on first use in onDraw; a null value makes onDraw skip every divider.
     */
    val dividerDrawable = lazy(ContextValueLambda(2, context))

    val alphaProvider = lazy(DeferredAction(this, 9))

    /**
     * Card margin in pixels, used to inset dividers from the parent's left and right padding.
     */
    val cardMargin: Int =
            resourceDimensionPx(R.dimen.card_view_margin, context)

    /** The card corner radius dimension divided by the display density. */
    val cornerRadius: Float =
            resourceDimensionPx(R.dimen.card_view_corner_radius, context) /
                    context.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                   state: x1_2) {
        // Items with no adapter position, or with no adapter, return before any offset or
        // background is set.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val viewType = parent.adapter?.getItemViewType(position) ?: return
        var top = 0
        // Only the first item gets a top gap, of 4 dp.
        if (position == 0) {
            top = dpToPx(4, parent.context)
        }
        var bottom = 0
        // The last item gets the activity vertical margin below it, and other items get a card
        // margin only where shouldSkipSpacing says their card ends; type 1 never gets that margin.
        if (position == state.itemCount - 1) {
            bottom = resourceDimensionPx(R.dimen.activity_vertical_margin, parent.context)
        } else if (viewType != 1 && shouldSkipSpacing(position, viewType, parent, state)) {
            bottom = resourceDimensionPx(R.dimen.card_view_margin, parent.context)
        }
        outRect.set(0, top, 0, bottom)
        // Only these types get a card background; type 1 and other types keep whatever background
        // the view already has.
        if (viewType == 0
                || viewType == 2
                || viewType == 3
                || viewType == 4
                || viewType == 5) {
            val backgroundHelper = CardBackgroundHelper(view)
            val cardBackgroundColor =
                    view.getViewColor(R.color.background_white)
            backgroundHelper.drawable.setColor(cardBackgroundColor)

            val radius = cornerRadius
            // Only the first item gets rounded corners: fully rounded when it is a card on its
            // own, or with its square start and end flags set when the card continues. Every later
            // item is square on all sides and has its elevation set to 0.
            if (position == 0 && shouldSkipSpacing(position, viewType, parent, state)) {
                backgroundHelper.setRadius(radius)
            } else if (position == 0) {
                backgroundHelper.setRadius(radius)
                backgroundHelper.drawable.squareStart = true
                backgroundHelper.drawable.squareEnd = true
            } else {
                backgroundHelper.setRadius(0f)
                backgroundHelper.drawable.squareTop = true
                backgroundHelper.drawable.squareBottom = true
                backgroundHelper.drawable.squareEnd = true
                backgroundHelper.drawable.squareStart = true
                CollectionFactory.setCardElevation(view, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: x1_2) {
        val layoutStart = parent.paddingLeft + cardMargin
        val layoutEnd = parent.width - parent.paddingRight - cardMargin
        // Subtracting one means the last attached child, by index, is never visited.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val viewType = parent.getChildViewHolder(child).itemViewType
            // Types 0 and 1 always get a divider, and types 2 to 5 get one only while their card
            // continues to the next item. Every other type gets none.
            when (viewType) {
                0, 1 -> {
                    // These types always get a divider
                }
                2, 3, 4, 5 -> {
                    val layoutParams =
                            child.layoutParams as l1_2
                    val position = layoutParams.viewLayoutPosition
                    val skipSpacing = shouldSkipSpacing(position, viewType, parent, state)
                    if (skipSpacing) {
                        continue
                    }
                }
                else -> {
                    continue
                }
            }
            // A null drawable skips this child, so no divider is drawn.
            val drawable = dividerDrawable.value as Drawable? ?: continue
            // The child's alpha, from 0 to 1, scales the provider's value: an alpha of 0.5 with a
            // provider value of 200 gives 100. With no value, the factor is 1.
            drawable.alpha = (child.alpha * ((alphaProvider.value as Int?) ?: 1)).toInt()
            // The divider spans the inset width just below the child's bottom edge. It is shifted
            // by the child's translation, so it moves with animated items.
            drawable.setBounds(
                    (layoutStart + child.translationX).toInt(),
                    (child.bottom + child.translationY).toInt(),
                    (layoutEnd + child.translationX).toInt(),
                    (child.bottom + drawable.intrinsicHeight + child.translationY).toInt())
            drawable.draw(c)
        }
    }

    companion object {
        /**
         * Returns true where a card ends. That is when the next item has a different type, except
         * type 0 followed by 3 and type 3 followed by 0 or 5, and always for the last item. An
         * item followed by the same type continues the card. For the types [0, 3, 5, 2] it returns
         * false, false, true, true.
         */
        @JvmStatic
        fun shouldSkipSpacing(position: Int,
                              viewType: Int,
                              parent: RecyclerView,
                              state: x1_2):
                Boolean {
            // With no adapter the count is 0, so only the last-item check can return true.
            val childCount = parent.adapter?.itemCount ?: 0
            if (position + 1 < childCount) {
                val nextItemViewType = parent.adapter?.getItemViewType(position + 1)
                if (nextItemViewType != viewType) {
                    // Type 3 after type 0, and types 0 or 5 after type 3, continue the same card
                    if (nextItemViewType == 3) {
                        if (viewType != 0) {
                            return true
                        }
                    } else if (nextItemViewType == 0 || nextItemViewType == 5) {
                        if (viewType != 3) {
                            return true
                        }
                    } else {
                        return true
                    }
                }
            }
            if (position == state.itemCount - 1) {
                return true
            }
            return false
        }
    }
}
