/*
 * A card for one ticket inside a list of tickets that can be picked: it inflates its own layout
 * and draws the ticket's status, name, zone, travellers and validity as at a given instant. The
 * ticket is kept in two places: in a field and, as a Bundle, in the tag of secondaryIcon.
 * getPurchase falls back to that tag when the field is empty. Click and long-click listeners set
 * on the panel go to the same secondaryIcon, so listeners act on the view that carries the ticket.
 * bindTicket fills the card, setChecked and setEnabled change its look, and fromView finds the
 * panel from any view inside it.
 */
package no.calvadex.mobile.view.module

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.TicketSummaryPanelBinding as CardDetailBinding
import app.model.TicketWrapper
import no.fylkestrafikk.tromsbillett.R
import app.remote.ToolbarHelper
import res.Styleable
import app.ticket2.CheckedState
import app.ticket2.PurchasePanel
import ticket.CountGroup
import ticket.FragmentSnackbarFactory
import ticket.TicketStatus
import util.dpToPx
import util.getValidityText

/**
 * Caters for the summary view of a ticket.
 */
class TicketSummaryPanel(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), PurchasePanel {
    private val self: TicketSummaryPanel = this
    /**
     * Inflated with attachToRoot true, so the layout becomes this LinearLayout's children. It is
     * declared before init because init, through setEnabled, already uses these views.
     */
    private val views = CardDetailBinding.inflate(LayoutInflater.from(context), this, true)
    private var purchase: TicketWrapper? = null
    var inspectionClickListener: OnClickListener? = null

    init {
        if (attrs != null) {
            // Attribute index 0 is read as a disabled flag and defaults to false, so a panel with
            // no such attribute stays enabled.
            val a = context.obtainStyledAttributes(attrs, Styleable.TicketSummaryPanel)
            val disabled = a.getBoolean(0, false)
            a.recycle()
            // This goes through the overridden setEnabled below, which recolours the texts before
            // the View's own state is set.
            isEnabled = !disabled
        }
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_qr)
        // If the drawable cannot be loaded, no click listener is attached, so the inspection
        // button never fires.
        if (icon != null) {
            ToolbarHelper.tintDrawable(R.color.link_default, context, icon)
            // setCompoundDrawables draws with the drawable's own bounds, so the 16dp square must
            // be set before the call.
            icon.setBounds(0, 0, dpToPx(16, context), dpToPx(16, context))
            views.inspectionBtn.setCompoundDrawables(icon, null, null, null)
            views.inspectionBtn.compoundDrawablePadding = dpToPx(8, context)
            views.inspectionBtn.setOnClickListener { button ->
                // The inspection listener fires only while a purchase can be resolved, and it
                // receives the button (the row listener tells it by its id).
                getPurchase()?.let {
                    inspectionClickListener?.onClick(button)
                }
            }
        }
    }

    /**
     * With only the tag set, each call builds a new TicketWrapper from the Bundle.
     */
    override fun getPurchase(): TicketWrapper? =
        purchase ?: bundle?.let { TicketWrapper(it) }

    /**
     * Keeps the field and the tag in step; passing null clears both.
     */
    fun setPurchase(value: TicketWrapper?) {
        purchase = value
        bundle = value?.toBundle()
    }

    override fun getViewInstance(): TicketSummaryPanel = self

    override fun setChecked(checked: CheckedState) {
        when (checked) {
            CheckedState.CHECKED -> {
                views.secondaryIcon.setBackgroundResource(R.drawable.panel_item_selector_selected)
                views.icCheckedImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_checked))
                views.icCheckedImg.visibility = VISIBLE
            }

            CheckedState.UNCHECKED -> {
                views.secondaryIcon.setBackgroundResource(R.drawable.panel_item_selector)
                views.icCheckedImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle_unchecked))
                views.icCheckedImg.visibility = VISIBLE
            }

            // DISABLED only hides the check mark and leaves the background set by an earlier
            // state.
            CheckedState.DISABLED -> {
                views.icCheckedImg.visibility = GONE
            }
            else -> Unit
        }
    }

    override fun setEnabled(enabled: Boolean) {
        views.secondaryIcon.isEnabled = enabled
        views.nameTxt.setTextColor(
            if (enabled) {
                context.getColor(R.color.font_gray_dark)
            } else {
                context.getColor(R.color.font_disabled)
            }
        )
        views.travelersTxt.setTextColor(
            if (enabled) {
                context.getColor(R.color.font_gray_medium)
            } else {
                context.getColor(R.color.font_disabled)
            }
        )
        views.zoneTxt.setTextColor(
            if (enabled) {
                context.getColor(R.color.font_gray_medium)
            } else {
                context.getColor(R.color.font_disabled)
            }
        )
        views.validTxt.setTextColor(
            if (enabled) {
                context.getColor(R.color.font_gray_medium)
            } else {
                context.getColor(R.color.font_disabled)
            }
        )
        super.setEnabled(enabled)
    }

    /**
     * Taps on the panel land on secondaryIcon, the view whose tag holds the ticket Bundle.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        views.secondaryIcon.setOnClickListener(l)
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        views.secondaryIcon.setOnLongClickListener(l)
    }

    var bundle: Bundle?
        get() = views.secondaryIcon.tag as? Bundle
        set(value) {
            views.secondaryIcon.tag = value
        }

    /**
     * Populates this panel with the data of the given ticket.
     *
     * @param ticket The data to show.
     * @param now current instant
     * @param readOnly Whether to hide the inspection button.
     */
    fun bindTicket(ticket: FragmentSnackbarFactory, now: Long, readOnly: Boolean) {
        // The ticket is stored, and its Bundle put in the tag, before anything is drawn.
        setPurchase(ticket as? TicketWrapper)
        val wrapper = ticket as TicketWrapper
        val status = wrapper.getStatus(now)
        (views.banner.background as? GradientDrawable)?.setColor(
            context.getColor(status.colorRes),
        )
        val ticketStatus = wrapper.computeStatus(now)
        // CONTENT DESCRIPTION
        StringBuilder(
            when (ticketStatus.countGroup) {
                CountGroup.BEFORE_VALID -> getStringResource(R.string.pre_valid_headline_unconfirmed)
                CountGroup.VALID -> getStringResource(R.string.ticket_headline_valid)
                CountGroup.INVALID -> {
                    when (ticketStatus) {
                        TicketStatus.CANCELLED -> getStringResource(R.string.cancelled)
                        TicketStatus.RECONSTRUCTED -> getStringResource(R.string.reconstructed)
                        else -> getStringResource(R.string.ticket_headline_invalid)
                    }
                }
                CountGroup.NOT_YET_CONFIRMED -> getStringResource(R.string.pre_valid_headline_pending)
                CountGroup.TEMPORARILY_INVALID -> wrapper.raw?.headline ?: getStringResource(R.string.ticket_headline_temporarily_invalid)
            },
        ).append(" ").append(wrapper.productTemplate.name).append(". ")
            .append(wrapper.getStatusLabel(context, false).toString()).append(". ")
            .append(wrapper.profileDescription).append(". ")
            .append(getValidityText(context, now, wrapper, true).toString())
            .append(". ").append(getStringResource(R.string.contentDescription_button)).also {
                views.secondaryIcon.contentDescription = it
            }
        // NAME
        val label: CharSequence = wrapper.productTemplate.name.ifEmpty {
            context.getText(R.string.unknown_operator)
        }
        // FOOTER
        val footer: CharSequence = wrapper.getStatusLabel(context, false).toString()
        // SUBTITLE
        val subtitle: CharSequence = getValidityText(context, now, wrapper, true).toString()
        // GENERAL
        views.validTxt.text = subtitle
        views.validTxt.visibility = VISIBLE
        views.nameTxt.text = label
        views.zoneTxt.text = footer
        views.travelersTxt.text = wrapper.profileDescription
        var hasStatus = false
        var isValid = false
        // Only BEFORE_VALID and VALID set hasStatus, and only VALID sets isValid. For example, a
        // BEFORE_VALID ticket gets the large bold name with 16dp below it and validity text 16dp
        // lower, but no inspection group.
        when (wrapper.getStatus(now)) {
            CountGroup.BEFORE_VALID -> {
                hasStatus = true
            }

            CountGroup.VALID -> {
                hasStatus = true
                isValid = true
            }

            CountGroup.INVALID, CountGroup.NOT_YET_CONFIRMED, CountGroup.TEMPORARILY_INVALID -> Unit
        }
        views.nameTxt.setTextAppearance(if (hasStatus) R.style.Text_XLarge_Bold_DarkGray else R.style.Text_Medium_Regular_GrayDark)
        views.nameTxt.setPadding(views.nameTxt.paddingLeft, views.nameTxt.paddingTop, views.nameTxt.paddingRight, if (hasStatus) dpToPx(16, context) else 0)
        views.validTxt.setPadding(views.validTxt.paddingLeft, if (hasStatus) dpToPx(16, context) else 0, views.validTxt.paddingRight, views.validTxt.paddingBottom)
        views.validTxt.setTextAppearance(if (hasStatus) R.style.Text_Large_Bold_Link else R.style.Text_Small_Regular_Link)
        // The inspection group is shown only for a valid ticket that is not read-only.
        views.inspectionGrp.visibility =
            if (readOnly || !isValid || ticket !is TicketWrapper) GONE else VISIBLE
    }

    companion object {
        private fun TicketSummaryPanel.getStringResource(stringResId: Int) =
            resources.getString(stringResId)

        val DEFAULT_STATE = 0

        /** The panel that holds [view] (the view itself or one of its ancestors), if any. */
        @JvmStatic
        fun fromView(view: View): TicketSummaryPanel? =
            generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull { it as? TicketSummaryPanel }
    }
}
