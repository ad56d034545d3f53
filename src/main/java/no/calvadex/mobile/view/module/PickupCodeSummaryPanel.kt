/*
 * Shows one pickup-code purchase as a selectable row. The constructor inflates the layout and
 * gathers its children into a binding. bindPurchase stores the purchase, tints the banner by
 * status and fills the texts. setChecked switches the check icon and the row background. The
 * purchase is kept in a field and also as a Bundle in the row's tag, so getPurchase can rebuild it
 * from the tag when the field is null. Click listeners go to the inner row. fromView walks up from
 * any child view to find the panel that holds it.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.PickupCodeSummaryPanelBinding as TripItemBinding
import app.model.TicketWrapper2
import no.fylkestrafikk.tromsbillett.R
import app.ticket2.CheckedState
import app.ticket2.PurchasePanel
import app.pickup.PickupStatus
import app.pickup.StatusColor

/**
 * Both constructor parameters are non-null, so the panel can be built by layout inflation but not
 * from code without an AttributeSet.
 */
class PickupCodeSummaryPanel(c: Context,
                             bs: AttributeSet) : LinearLayout(c, bs), PurchasePanel {

    @JvmField
    val binding: TripItemBinding
    /**
     * In-memory copy of the bound purchase; getPurchase rebuilds one from the row's tag when this
     * is null.
     */
    private var purchase: TicketWrapper2? = null

    init {
        // The layout is inflated with attachToRoot false and then added, so it becomes the single
        // child of this LinearLayout.
        val view = LayoutInflater.from(c).inflate(R.layout.pickup_code_summary_panel, this, false)
        addView(view)
        // Each lookup throws NullPointerException naming the resource if the id is missing, so a
        // layout that does not match fails during construction.
        val banner: View = view.requireChild(R.id.banner)
        val icCheckedImg: ImageView = view.requireChild(R.id.ic_checked_img)
        val nameTxt: TextView = view.requireChild(R.id.name_txt)
        // The cast throws ClassCastException unless the layout's root element is a
        // ConstraintLayout.
        val root = view as ConstraintLayout
        val statusTxt: TextView = view.requireChild(R.id.status_txt)
        val travelersTxt: TextView = view.requireChild(R.id.travelers_txt)
        val zoneTxt: TextView = view.requireChild(R.id.zone_txt)
        // The same ConstraintLayout fills two constructor slots, and the arguments are matched by
        // position, so their order must follow the binding's constructor.
        binding = TripItemBinding(root, banner, icCheckedImg, nameTxt, root, statusTxt, travelersTxt, zoneTxt)
    }

    override fun getViewInstance(): PickupCodeSummaryPanel = this

    private fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun bindPurchase(
            pcw: TicketWrapper2,
            now: Long,
    ) {
        // With no context the bind stops before anything is stored, and the previous purchase and
        // tag stay in place.
        val ctx = context ?: return
        // Stored first, so the row's tag already holds the Bundle before any text is set.
        setPurchase(pcw)
        setBanners(pcw)

        with(binding) {
            nameTxt.text = pcw.ticket.name
            (statusTxt as TextView).text = pcw.buildValidityText(ctx, false).toString()
            (travelersTxt as TextView).text = pcw.getProfileSummary()

            // The cancel text replaces the zone line only when both checks hold. A cancelled
            // purchase whose cancel time is 0 still shows the pickup code, formatted through
            // R.string.pickup_code.
            if (pcw.getStatus() == PickupStatus.CANCELLED && pcw.getCancelledMillis() != 0L)
                zoneTxt.text = pcw.getCancelledText(now, ctx)
            else
                zoneTxt.text = ctx.getString(R.string.pickup_code, pcw.ticket.pickupCode)
        }
    }

    /**
     * StatusColor maps the status to a color resource. Only a GradientDrawable background is
     * tinted; a null background or any other drawable type leaves the banner unchanged.
     */
    private fun setBanners(pcw: TicketWrapper2) {
        val color = StatusColor.fromStatus(pcw.getStatus()).color
        binding.banner.background?.let { background ->
            (background as? GradientDrawable)?.setColor(context.getColor(color))
        }
    }

    /**
     * Kept in the row's tag so the purchase travels with the view; the getter returns null
     * whenever the tag is not a Bundle.
     */
    var bundle: Bundle?
        get() = (binding.purchaseRow as ConstraintLayout).tag as? Bundle
        set(value) {
            (binding.purchaseRow as ConstraintLayout).tag = value
        }

    /**
     * CHECKED and UNCHECKED show the icon with their own drawable, and NONE hides it. Any other
     * value leaves the icon as it was. The selected background is used only for CHECKED.
     */
    override fun setChecked(checked: CheckedState) {
        when (checked) {
            CheckedState.CHECKED -> {
                with(binding.icCheckedImg as ImageView) {
                    setImageDrawable(ContextCompat.getDrawable(
                            this@PickupCodeSummaryPanel.context,
                            R.drawable.ic_circle_checked
                    ))
                    visibility = View.VISIBLE
                }
            }

            CheckedState.UNCHECKED -> {
                with(binding.icCheckedImg as ImageView) {
                    setImageDrawable(ContextCompat.getDrawable(
                            this@PickupCodeSummaryPanel.context,
                            R.drawable.ic_circle_unchecked
                    ))
                    visibility = View.VISIBLE
                }
            }

            CheckedState.NONE -> (binding.icCheckedImg as ImageView).visibility = View.GONE
            else -> Unit
        }

        (binding.purchaseRow as ConstraintLayout).setBackgroundResource(
                if (checked == CheckedState.CHECKED)
                    R.drawable.panel_item_selector_selected
                else R.drawable.panel_item_selector
        )
    }

    /**
     * When the field is null, each call builds a new TicketWrapper2 from the tag's Bundle, and
     * that copy is not cached.
     */
    override fun getPurchase(): TicketWrapper2? =
            purchase ?: run {
                bundle?.let {
                    TicketWrapper2(it)
                }
            }

    /**
     * Passing null clears both the field and the tag.
     */
    fun setPurchase(value: TicketWrapper2?) {
        purchase = value
        bundle = value?.toBundle()
    }

    /**
     * The listener goes to the inner row, not this LinearLayout, so the handler receives the row
     * as its View argument.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        (binding.purchaseRow as ConstraintLayout).setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        (binding.purchaseRow as ConstraintLayout).setOnLongClickListener(l)
    }

    companion object {
        const val NONE = 0

        /** The panel that holds [view] (the view itself or one of its ancestors), if any. */
        @JvmStatic
        fun fromView(view: View): PickupCodeSummaryPanel? =
            generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull { it as? PickupCodeSummaryPanel }
    }
}
