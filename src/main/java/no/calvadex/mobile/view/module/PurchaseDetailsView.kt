/*
 * Shows the expandable detail card for a ticket. The layout is inflated into this LinearLayout,
 * and binding gathers its children. bindPurchase does nothing until container, scrollView,
 * fragmentHolder and detailsCallback are all set. It then wires the expand button, fills the
 * title, validity and purchase lines differently for TicketWrapper and TicketWrapper2, sets price,
 * payment, ticket id and receipt button, and restores the expanded state from preferences.
 * layoutRoot, hostActivity, onChange and bind are other names for the same three fields and the
 * bind method.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardDetailBinding
import callback.Action2
import drawables.loadDrawable
import formatting.formatTime
import kotlin.math.max
import app.ui.ClickDispatcher
import app.model.TicketModel
import app.model.TicketWrapper
import app.model.TicketWrapper2
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.ClickActionListener
import no.calvadex.mobile.restful.TraceId
import app.pickup.PickupStatus
import instance.PreferencesHolder
import status.OrderType
import ticket.TraceIdFactory

/**
 * NONE (0) is passed as the default style attribute.
 */
class PurchaseDetailsView(context: Context,
                          attrs: AttributeSet) : LinearLayout(context, attrs, NONE) {
    companion object {
        const val NONE = 0
    }

    /**
     * This runs before the binding initializer below, since Kotlin runs initializers in
     * declaration order. The layout is attached straight to this view, which is why binding can
     * search this.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.purchase_details_view, this)
    }

    /**
     * container, scrollView, fragmentHolder and detailsCallback must all be non-null, or
     * bindPurchase returns without touching any view.
     */
    @JvmField var container: ViewGroup? = null
    var scrollView: NestedScrollView? = null
    var fragmentHolder: FragmentActivity? = null
    var detailsCallback: Action2? = null

    /**
     * Needs the layout already inflated by the init block above; any missing id throws
     * NullPointerException while the view is being constructed.
     */
    val binding = with(this) {

        val detailsGrp: LinearLayout = requireChild(R.id.details_grp)
        val paymentTxt: TextView = requireChild(R.id.payment_txt)
        val priceTxt: TextView = requireChild(R.id.price_txt)
        val productName: TextView = requireChild(R.id.product_name)
        val purchasedTimeTxt: TextView = requireChild(R.id.purchased_time_txt)
        val receiptBtn: Button = requireChild(R.id.receipt_btn)
        val showDetailsBtn: Button = requireChild(R.id.show_details_btn)
        val ticketIdTxt: TextView = requireChild(R.id.ticket_id_txt)
        val validInfoTxt: TextView = requireChild(R.id.valid_info_txt)

        CardDetailBinding(
                this,
                detailsGrp,
                paymentTxt,
                priceTxt,
                productName,
                purchasedTimeTxt,
                receiptBtn,
                showDetailsBtn,
                ticketIdTxt,
                validInfoTxt,
        )
    }

    /**
     * A new trace id is made for each view instance and stays the same for its lifetime.
     */
    val traceId: TraceId = TraceIdFactory.newTraceId()

    val detailsLayout: LinearLayout

    init {
        orientation = VERTICAL
        // This is the same details_grp view the binding has already required, so the !! cannot be
        // reached with a missing id.
        detailsLayout =
                findViewById<LinearLayout>(R.id.details_grp)!!
    }

    private fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun bindPurchase(purchase: TicketModel, now: Long) {
        if (container == null || scrollView == null || fragmentHolder == null || detailsCallback == null)
            return
        with(binding) {

            // The end-side arrow starts as ic_expand_more on each bind; updateExpandButton at the
            // end sets the final icon.
            with(toggleView as Button) {
                setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        loadDrawable(R.drawable.ic_expand_more, context),
                        null
                )
                setOnClickListener(ClickActionListener(
                        this,
                        this@PurchaseDetailsView,
                        purchase,
                        this,
                        4
                ))

                // setting width to the longest of show_details and hide_details
                val savedText = text
                // Each label is set in turn, the button is measured with the display size, and the
                // original text is restored. If fragmentHolder is null both widths fall back to 0.
                text = fragmentHolder?.getString(R.string.show_details)
                val w1 = fragmentHolder?.run {
                    resources.displayMetrics.run {
                        measure(widthPixels, heightPixels)
                        measuredWidth
                    }
                } ?: 0
                text = fragmentHolder?.getString(R.string.hide_details)
                val w2 = fragmentHolder?.run {
                    resources.displayMetrics.run {
                        measure(widthPixels, heightPixels)
                        measuredWidth
                    }
                } ?: 0
                text = savedText
                // For example, if show_details measures 120 px and hide_details 140 px, the width
                // becomes 140, so switching labels does not resize the button.
                width = max(w1, w2)
            }

            val ticket: TicketModel = purchase
            // Full wrapper: the title, validity line and purchased line all depend on the computed
            // status and the raw ticket data.
            if (ticket is TicketWrapper) {
                val status = ticket.computeStatus(now)
                val tickinfo = ticket.raw
                titleText.text = tickinfo.name
                titleText.isVisible = true

                val txt = (mainView as TextView)
                txt.text = fragmentHolder?.let { frag ->
                    if (tickinfo.isCarnet()) {
                        // startBeforeSeconds is turned into milliseconds for formatting; for
                        // example, 3600 becomes 3,600,000.
                        val millis = tickinfo.startBeforeSeconds * 1000
                        val timeStr = millis.formatTime(context, true, true, true)
                        val baseMsg = frag.getString(R.string.must_be_started_before).let {
                            // The start-before sentence is shown only while trips remain. A null
                            // tripsLeft counts as 0, so the message then starts directly with the
                            // used-trips list.
                            if (tickinfo.tripsLeft?.toInt() ?: 0 > 0)
                                "$it $timeStr\n\n"
                            else
                                ""
                        }
                        val usedMsg = frag.getString(R.string.carnet_used)
                        val info = tickinfo.getCarnetDetails()
                        // Each recorded use becomes one line, joined with newlines after the
                        // carnet_used heading.
                        val strings = info?.uses?.joinToString(
                                "\n",
                                transform = { it.toLine(context) }
                        )
                        baseMsg + usedMsg + ":\n" + strings
                    } else when (status) {
                        // For a valid or temporarily invalid ticket, an expiry of 0 shows the
                        // validation time; otherwise the expiry time is shown. Every other status
                        // gives an empty line.
                        OrderType.VALID,
                        OrderType.TEMPORARILY_INVALID,
                        -> {
                            if (ticket.getExpiryMillis() == 0L)
                                frag.getString(
                                        R.string.validates_cap_colon,
                                        ticket.getValidationMillis().formatTime(context, showTime = true, showWeekDay = true)
                                )
                            else
                                frag.getString(
                                        R.string.expires_cap_colon,
                                        ticket.getExpiryMillis().formatTime(context, true, true, true)
                                )
                        }

                        else -> ""
                    }
                } ?: ""

                // Hidden when empty, for example when fragmentHolder is null or the status is not
                // listed above.
                txt.isVisible = !txt.text.isBlank()

                // An auto-renewing ticket that is valid and has an expiry shows its validation
                // time. A ticket that does not auto-renew and has an expiry shows its purchase
                // time. For example, an auto-renewing expired ticket with an expiry matches
                // neither case and gets an empty, hidden line.
                purchasedText.text = fragmentHolder?.let { f ->
                    if (status in listOf(
                                    OrderType.VALID,
                                    OrderType.TEMPORARILY_INVALID
                            ) &&
                            tickinfo.ticketStatus.isAutoRenewal && ticket.getExpiryMillis() != 0L)
                        f.getString(
                                R.string.validates_cap_colon,
                                ticket.getValidationMillis().formatTime(context, showTime = true, showWeekDay = true)
                        )
                    else if (!tickinfo.ticketStatus.isAutoRenewal && ticket.getExpiryMillis() != 0L)
                        f.getString(
                                R.string.purchased_cap_color,
                                ticket.getPurchasedMillis().formatTime(context, showTime = true, showWeekDay = true)
                        )
                    else ""
                } ?: ""

                purchasedText.isVisible = !purchasedText.text.isBlank()
            }
            // Pickup wrapper: there is no title. The main text appears only for a cancelled
            // purchase with a nonzero cancel time.
            if (ticket is TicketWrapper2) {
                titleText.isVisible = false

                with(mainView as TextView) {
                    if (ticket.getStatus() == PickupStatus.CANCELLED && ticket.getCancelledMillis() != 0L) {
                        isVisible = true
                        // This uses the current clock, not the now argument.
                        text = ticket.getCancelledText(System.currentTimeMillis(), context)
                    } else
                        isVisible = false
                }

                purchasedText.text = fragmentHolder?.getString(
                        R.string.purchased_cap_color,
                        ticket.getPurchasedMillis().formatTime(purchasedText.context, showTime = true, showWeekDay = true)
                )
            }
            // The following lines apply to every TicketModel, whatever branch ran above.
            val desc = purchase.getPriceText()
            with(priceText) {
                text = desc
                isVisible = !text.isBlank()
            }

            with(paymentText) {
                text = purchase.getPaymentText()
                // Payment needs both non-blank text and the model's own isPaymentVisible flag.
                isVisible = !text.isBlank() && purchase.isPaymentVisible()
            }

            (ticketIdView as TextView).text = fragmentHolder?.getString(R.string.ticket_id, purchase.getTicketId())

            // Shown only when the purchase has a receipt; clicks go through a ClickDispatcher for
            // this view.
            with(sideView as Button) {
                isVisible = purchase.hasReceipt()
                setOnClickListener(ClickDispatcher(this@PurchaseDetailsView, 3))
            }
            context?.let {
                // Expansion is read from shared preferences on every bind, so the open or closed
                // state carries across tickets and defaults to closed.
                val expanded = PreferencesHolder.getPreferences(it).getBoolean("TicketDetailsPref.Expanded", false)
                (detailsGroup as LinearLayout).visibility = if (expanded) VISIBLE else GONE
                updateExpandButton(expanded)
            }
        }
    }

    /**
     * The label and the end-side arrow follow the state: expanded gives hide_details with
     * ic_expand_less, and collapsed gives show_details with ic_expand_more.
     */
    fun updateExpandButton(expanded: Boolean) {
        with(binding) {
            (toggleView as Button).setText(if (expanded) R.string.hide_details else R.string.show_details)
            val id = if (expanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more
            (toggleView as Button).setCompoundDrawablesWithIntrinsicBounds(null, null, loadDrawable(id, context), null)
        }
    }

    // The ticket screen's names for the hosts and the bind (ViewTicketFragment).
    var layoutRoot: ViewGroup?
        get() = container
        set(value) { container = value }
    var hostActivity: FragmentActivity?
        get() = fragmentHolder
        set(value) { fragmentHolder = value }
    var onChange: Action2?
        get() = detailsCallback
        set(value) { detailsCallback = value }

    /**
     * Same as bindPurchase, including its early return when a host field is unset.
     */
    fun bind(purchase: TicketModel, now: Long) = bindPurchase(purchase, now)
}
