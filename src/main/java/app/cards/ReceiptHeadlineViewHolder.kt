/*
 * Fills one receipt row from a purchase: bindTicket and bindPickupCode both pass their wrapper, as
 * a TicketModel, to the private bind. That method sets the headline, both check boxes, the texts,
 * the view tag and the click handlers. Each bind sets all of these again, so a recycled row never
 * keeps the previous purchase's state. The two date formats are built once in the companion and
 * shared by every row.
 */
package app.cards

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.model.TicketModel
import app.model.TicketWrapper
import app.model.TicketWrapper2
import app.ticket.CheckedState
import app.ticket2.DateTimeUtils
import no.calvadex.mobile.activity.fragment.PurchaseListHost
import no.calvadex.mobile.exception.MissingProductTemplateException
import no.fylkestrafikk.tromsbillett.R
import recycler.BaseViewHolder
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A row of the expired-purchases (receipts) list: the month headline above the first purchase of a
 * month, then the purchase's name, description and date. In selection mode both carry a check box
 * (CheckedState HIDE hides it). Taps and long presses go to the list's listener that binds the row
 * (this row has no summary panel for the list's [clickListener] to resolve).
 */
class ReceiptHeadlineViewHolder(view: View, clickListener: ActionPanel) : BaseViewHolder(view) {
    /**
     * requireViewById throws while the holder is being built if the layout lacks one of these ids,
     * so a wrong layout fails before any bind.
     */
    private val monthGroup: View = view.requireViewById<View>(R.id.receipt_month_grp)
    private val monthCheck: CheckBox = view.requireViewById<CheckBox>(R.id.receipt_month_chk)
    private val monthText: TextView = view.requireViewById<TextView>(R.id.receipt_month_txt)
    private val itemCheck: CheckBox = view.requireViewById<CheckBox>(R.id.receipt_item_chk)
    private val titleText: TextView = view.requireViewById<TextView>(R.id.receipt_title_txt)
    private val descriptionText: TextView = view.requireViewById<TextView>(R.id.receipt_description_txt)
    private val dateText: TextView = view.requireViewById<TextView>(R.id.receipt_date_txt)

    @Throws(MissingProductTemplateException::class)
    fun bindTicket(ticket: TicketWrapper, listener: PurchaseListHost?, showHeadline: Boolean, itemState: CheckedState, monthState: CheckedState) {
        bind(ticket, listener, showHeadline, itemState, monthState)
    }

    @Throws(MissingProductTemplateException::class)
    fun bindPickupCode(pickupCode: TicketWrapper2, listener: PurchaseListHost?, showHeadline: Boolean, itemState: CheckedState, monthState: CheckedState) {
        bind(pickupCode, listener, showHeadline, itemState, monthState)
    }

    private fun bind(purchase: TicketModel, listener: PurchaseListHost?, showHeadline: Boolean, itemState: CheckedState, monthState: CheckedState) {
        // One conversion of the purchase's timestamp feeds both the month headline and the row's
        // date, so the two always agree.
        val time = DateTimeUtils.toLocalDateTime(purchase.timestamp)
        monthGroup.visibility = if (showHeadline) View.VISIBLE else View.GONE
        monthText.text = time.format(MONTH_FORMAT)
        show(monthCheck, monthState)
        show(itemCheck, itemState)
        titleText.text = purchase.ticketName
        descriptionText.text = purchase.description
        dateText.text = time.format(DATE_FORMAT)
        // The tag holds the purchase, so code given only this row's view can read which purchase
        // it shows.
        itemView.tag = purchase
        itemView.setOnClickListener { listener?.onPurchaseClick(purchase) }
        // With no listener a tap does nothing and a long press returns false, which leaves the
        // long press unconsumed.
        itemView.setOnLongClickListener { listener?.onPurchaseLongClick(purchase) ?: false }
    }

    /**
     * HIDE removes the box and unchecks it, CHECKED shows it ticked, and any other state shows it
     * empty.
     */
    private fun show(box: CheckBox, state: CheckedState) {
        box.visibility = if (state == CheckedState.HIDE) View.GONE else View.VISIBLE
        box.isChecked = state == CheckedState.CHECKED
    }

    companion object {
        private val NORWEGIAN = Locale("nb", "NO")
        private val MONTH_FORMAT = DateTimeFormatter.ofPattern("LLLL yyyy", NORWEGIAN)
        /**
         * The date is the day without a leading zero, a dot, the full month name and the year,
         * then the literal kl. and a 24-hour time, all with Norwegian Bokmål month names.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("d. MMMM yyyy 'kl.' HH:mm", NORWEGIAN)
    }
}
