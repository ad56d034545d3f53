/*
 * Reserves space above the first ticket of each run that shares a sort key and draws a headline in
 * that gap. getItemOffsets finds the runs from adapter items, while onDraw compares neighbouring
 * visible PurchasePanel children. Both use one shared TextView, created and measured once by
 * createHeader. onDraw sets its text for each headline and draws it through a translated canvas.
 */
package ticket.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import app.cards.PurchaseCardController
import app.cards.TicketListAdapter
import app.model.TicketModel
import app.specs.BaseSpecConstants
import app.ticket2.PurchasePanel
import app.ticket4.SortKey
import no.fylkestrafikk.tromsbillett.R

/**
 * Provide headlines between changing props.
 */
class TicketHeadlineDecoration(private val adapterHeaders: PurchaseCardController?) : ItemDecoration() {
    /**
     * Null until createHeader runs, then never re-measured, so its height reflects the parent
     * width at creation.
     */
    private var headerView: TextView? = null

    /**
     * Create space for header view at top of each section of identical props.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter as? TicketListAdapter ?: return
        // Shifts by the visible header rows so pos indexes the ticket items; with 2 visible
        // headers, adapter position 2 becomes item 0.
        val pos = parent.getChildAdapterPosition(view) - (adapterHeaders?.visibleCount ?: 0)
        // Lookups that throw IndexOutOfBoundsException, such as those for header rows, give null
        // instead of crashing.
        val currentRow = try {
            adapter.getItem(pos) as TicketModel
        } catch (e: IndexOutOfBoundsException) {
            null
        }
        // For item 0 the lookup is at -1; if that throws, prevRow is null and the first ticket
        // gets a gap.
        val prevRow = try {
            adapter.getItem(pos - 1) as TicketModel
        } catch (e: IndexOutOfBoundsException) {
            null
        }
        if (currentRow != null && prevRow?.sortKey != currentRow.sortKey) {
            // The header view is created here if onDraw has not yet done so, once the parent has a
            // width to measure it against, so the gap is reserved on the first layout pass.
            val header = headerView ?: if (parent.width > 0) createHeader(parent) else null
            // Zero until the header can be measured against a real width.
            outRect.top = header?.height ?: 0
        }
    }

    /**
     * Traverse visible ticket items until header state changes. Draw headline
     * title on top of that.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val view = headerView ?: createHeader(parent)
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val currentState = (child as? PurchasePanel)?.purchase
            // The topmost visible child has no predecessor here, so it gets a headline whenever it
            // carries a purchase.
            val last = if (index > 0) parent.getChildAt(index - 1) else null
            val prevState = (last as? PurchasePanel)?.purchase
            if (currentState == null || prevState?.sortKey == currentState.sortKey) {
                continue
            }
            val group = (child as? PurchasePanel)?.purchase?.sortKey
            if (group != null) {
                val ctx = child.getContext()
                // Sort keys with no mapping give null, and their headline is drawn with empty
                // text.
                val txtId: Int? = when (group) {
                    SortKey.TICKET_GROUP_VALID -> R.string.blank
                    SortKey.TICKET_GROUP_BEFORE_VALID -> R.string.ticket_headline_before_valid
                    SortKey.SUGGESTIONS -> R.string.quick_purchase
                    SortKey.PICKUP_CODE_UNUSED -> R.string.pickup_code_list_headline_ready_for_download
                    SortKey.PURCHASE_INVALID -> {
                        // Which expired-list title is shown depends on a stored flag that defaults
                        // to false.
                        val prefs = BaseSpecConstants.baseSpec.getPreferences(ctx)
                        if (prefs.getBoolean("PickupCodePref.pickupCodeListRevealed", false)) {
                            R.string.ticket_headline_expired_downloaded
                        } else {
                            R.string.ticket_headline_invalid
                        }
                    }
                    else -> null
                }
                view.text = txtId?.let { ctx.getString(it) } ?: ""
                c.save()
                // Places the header's bottom on the child's top, inside the gap reserved by
                // getItemOffsets; save and restore keep this shift from affecting later drawing.
                c.translate(0f, (child.top - view.height).toFloat())
                view.draw(c)
                c.restore()
            }
        }
    }

    /**
     * Create and measure header view.
     */
    private fun createHeader(parent: RecyclerView): TextView {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.ticket_list_item_headline, parent, false) as TextView
        // Stored before measuring so that later calls from either callback reuse this instance.
        headerView = view
        // Exact parent width with unspecified height lets the text wrap and take its natural
        // height.
        val wSpec = MeasureSpec.makeMeasureSpec(parent.width, EXACTLY)
        val hSpec = MeasureSpec.makeMeasureSpec(parent.height, UNSPECIFIED)
        val wChild = ViewGroup.getChildMeasureSpec(wSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val hChild = ViewGroup.getChildMeasureSpec(hSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(wChild, hChild)
        // Laid out at the origin because the canvas translation positions it; the measured height
        // sets the gap in getItemOffsets.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

}
