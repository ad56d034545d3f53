/*
 * Handles swipe-to-delete for purchase panels through ItemTouchHelper. While a row is swiped,
 * onChildDraw paints a background and a delete icon under it. The background's rounded corners
 * follow the panel's RowPlacement. A completed swipe hands the panel's purchase and position to
 * deleteCallback. Drawables and sizes are resolved once at construction and reused every frame.
 */
package app.swipe

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.cards.PurchaseSuggestionViewHolder
import app.countdown.RowPlacement
import app.model.TicketModel
import app.ticket2.PurchasePanel
import app.util.dpToPx
import kotlin.math.abs
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.PurchaseSuggestionPanel

/**
 * There are no drag directions, so rows can be swiped either way but never moved.
 */
class SwipeDeleteCallback(
    context: Context,
    val deleteCallback: (TicketModel, Int) -> Unit
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    /**
     * SRC_IN recolours the icon but keeps its shape. BlendModeColorFilter needs API 29, so older
     * versions use PorterDuff. A missing drawable throws.
     */
    val deleteIcon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_delete)?.apply {
        val deleteIconColor = context.getColor(R.color.background_white)
        colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BlendModeColorFilter(deleteIconColor, BlendMode.SRC_IN)
        } else {
            PorterDuffColorFilter(deleteIconColor, PorterDuff.Mode.SRC_IN)
        }
    } ?: throw IllegalStateException()
    /**
     * It must be a GradientDrawable so that cornerRadii can be set; any other type throws.
     */
    val panelBackground = (ContextCompat.getDrawable(context, R.drawable.panel_background_delete_single_shape) as? GradientDrawable) ?: throw IllegalStateException("")
    val iconMargin = 16.dpToPx(context)
    val cornerRadius = context.resources.getDimension(R.dimen.panel_corners_4dp)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * Only PurchasePanel rows with a purchase reach deleteCallback; the position may be
     * RecyclerView.NO_POSITION.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (viewHolder.itemView as? PurchasePanel)?.let { panel ->
            panel.purchase?.let { purchase ->
                deleteCallback(purchase, viewHolder.bindingAdapterPosition)
            }
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // The default implementation translates the row by dX, and this drawing lands under it,
        // filling the gap.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        // Used as the icon's horizontal inset, so it sits as far from the side as from the top: a
        // 72 px row with a 24 px icon gives 24.
        val iconMarginVertical = (itemView.height - deleteIcon.intrinsicHeight) / 2
        // With top 100, height 72, icon 24 and paddings of 4, this gives 100 + 20 = 120, so the
        // icon spans 120 to 144.
        val iconTop = itemView.top + (itemView.height - deleteIcon.intrinsicHeight - itemView.paddingTop - itemView.paddingBottom) / 2
        val iconBottom = iconTop + deleteIcon.intrinsicHeight
        // Hard casts: any other holder or view type throws ClassCastException.
        val panel = (viewHolder as PurchaseSuggestionViewHolder).itemView as PurchaseSuggestionPanel
        val rowPlacement = panel.rowPlacement

        // Nothing is drawn at rest or once the row has moved the full canvas width.
        if (dX != 0f && abs(dX.toInt()) != c.width) {
            // Draw the delete background
            panelBackground.apply {
                when {
                    // On a right swipe the icon goes left. The radii pairs run top-left,
                    // top-right, bottom-right, bottom-left, so only left corners round, and only
                    // at the group's outer edges.
                    dX > 0 -> {
                        deleteIcon.apply {
                            val left = itemView.left + iconMarginVertical
                            setBounds(left, iconTop, left + intrinsicWidth, iconBottom)
                        }
                        cornerRadii = when (rowPlacement) {
                            RowPlacement.UNIQUE -> floatArrayOf(cornerRadius, cornerRadius,0f,0f,0f,0f,cornerRadius, cornerRadius)
                            RowPlacement.TOP -> floatArrayOf(cornerRadius, cornerRadius,0f,0f,0f,0f,0f,0f)
                            RowPlacement.MIDDLE -> floatArrayOf(0f,0f,0f,0f,0f,0f,0f,0f)
                            RowPlacement.BOTTOM -> floatArrayOf(0f,0f,0f,0f,0f,0f, cornerRadius, cornerRadius)
                            else -> floatArrayOf(0f,0f,0f,0f,0f,0f,0f,0f)
                        }
                        // The right edge trails the swipe by one radius: margin 48, dX 120 and
                        // radius 12 give 48 to 180.
                        setBounds(iconMargin, itemView.top - itemView.paddingTop, iconMargin + dX.toInt() + (cornerRadius).toInt(), itemView.bottom - itemView.paddingBottom)
                    }
                    // On a left swipe the icon goes right and only right corners round. The
                    // background spans the full width between the margins, whatever dX is.
                    dX < 0 -> {
                        deleteIcon.apply {
                            setBounds(itemView.right - iconMarginVertical - intrinsicWidth, iconTop, itemView.right - iconMarginVertical, iconBottom)
                        }
                        cornerRadii = floatArrayOf(0f,0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
                        cornerRadii = when (rowPlacement) {
                            RowPlacement.UNIQUE -> floatArrayOf(0f,0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
                            RowPlacement.TOP -> floatArrayOf(0f,0f, cornerRadius, cornerRadius,0f,0f,0f,0f)
                            RowPlacement.MIDDLE -> floatArrayOf(0f,0f,0f,0f,0f,0f,0f,0f)
                            RowPlacement.BOTTOM -> floatArrayOf(0f,0f,0f,0f, cornerRadius, cornerRadius,0f,0f)
                            else -> floatArrayOf(0f,0f,0f,0f,0f,0f,0f,0f)
                        }
                        setBounds(iconMargin, itemView.top - itemView.paddingTop, itemView.width - iconMargin, itemView.bottom - itemView.paddingBottom)
                    }
                    else -> setBounds(0, 0, 0, 0)
                }
            }.draw(c)
            // The icon is drawn after the background so it stays on top.
            deleteIcon.draw(c)
        }

    }

}
