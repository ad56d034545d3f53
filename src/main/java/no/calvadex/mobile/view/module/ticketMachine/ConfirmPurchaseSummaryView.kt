/*
 * Fills a purchase summary panel from NewPurchaseDetails and throws when the details report they
 * cannot be purchased. setup is the only public entry point: it writes the action icon, an
 * optional pickup-code header, the total price, the ticket name, the valid-area text and the valid
 * duration, then ends with the passenger sentence from setupPassengerGroup. All writes go through
 * one binding that is created when the view is constructed.
 */
package no.calvadex.mobile.view.module.ticketMachine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import area.ValidArea2
import app.cart.ProfileCounts
import app.cards2.ComponentLayout
import no.calvadex.mobile.databinding.ConfirmPurchaseSummaryViewBinding
import app.util.DateStrings
import graphics.toDrawable
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.exception.MessageCodeException
import preference.PreferenceUtils
import app.pickup2.NewPurchaseDetails
import ticket.ZoneFilter

/**
 *  Summary of a purchase: ticket name, price, passengers, valid area and valid time.
 */
class ConfirmPurchaseSummaryView(context: Context, attributeSet: AttributeSet) :
    ComponentLayout(context, attributeSet, 3) {
    /**
     * The layout is inflated without attaching it and then added by hand, so the binding points at
     * that one child inside the ComponentLayout.
     */
    private val binding: ConfirmPurchaseSummaryViewBinding = ConfirmPurchaseSummaryViewBinding
        .bind(LayoutInflater.from(context).inflate(R.layout.confirm_purchase_summary_view, this, false).also { addView(it) })

    /**
     * Writes the passenger count of each profile, separated by commas and a final "and".
     */
    private fun setupPassengerGroup(profileCounts: ProfileCounts) {
        val sb = StringBuilder()
        profileCounts.profileToCount.onEachIndexed { index, entry ->
            val count = entry.value
            sb.append("$count ${entry.key.texts.getProfileText(count, false)}")
            // Separators depend on position. With three profiles, index 0 gets ", ", index 1 gets
            // " and " and index 2 gets nothing, which gives "2 X, 1 Y and 1 Z". A single profile
            // gets no separator, and an empty map leaves the text empty.
            when {
                index < profileCounts.profileToCount.size - 2 ->
                    sb.append(", ")
                index < profileCounts.profileToCount.size - 1 ->
                    sb.append(" ${context.getString(R.string.and)} ")
            }
        }
        binding.passengersText.text = sb.toString()
    }

    fun setup(newPurchaseDetails: NewPurchaseDetails) {
        // Only a false result throws. Any other result goes on to the null checks below.
        if (newPurchaseDetails.canPurchase() == false) {
            throw MessageCodeException(
                "INVALID_SERVER_JSON",
                IllegalArgumentException("NewPurchaseDetails are not complete. PtId: ${newPurchaseDetails.productTemplate?.id ?: "-"}"),
                newPurchaseDetails.traceId
            )
        }
        // If any of these is null, the method returns without an error and leaves the views below
        // unchanged.
        val profileCounts = newPurchaseDetails.profiles ?: return
        val pt = newPurchaseDetails.productTemplate ?: return
        val td = newPurchaseDetails.createTicketDetails() ?: return
        // When the action has no icon resource, the layout's own image stays in place.
        val actionIconId = newPurchaseDetails.action.getIconResId()
        if (actionIconId != null) {
            binding.appIconImg.setImageDrawable(actionIconId.toDrawable(context))
        }
        // There is no else branch, so these headers are only ever shown here and never hidden.
        if (newPurchaseDetails.isPickupCode) {
            with(binding.headerInfoTitleTxt) {
                text = context.getString(R.string.buy_pickup_code_title)
                visibility = View.VISIBLE
            }
            binding.headerInfoTextTxt.apply {
                text = context.getString(R.string.pickup_code_info_title, context.getString(R.string.app_name))
                visibility = View.VISIBLE
            }
        }
        val priceINOK = NewPurchaseDetails.calculatePrice(profileCounts, pt)
        // The price is formatted once and reused for both the visible text and the accessibility
        // description.
        val priceString = priceINOK.formatPrice(context)

        binding.totalPriceHeaderTxt.text = priceString
        val totalPriceDescription = "${context.getString(R.string.total_price)} $priceString"
        binding.totalPriceHeaderTxt.text = priceString
        // The screen reader hears the total-price label before the amount, while the screen shows
        // the amount alone.
        binding.totalPriceHeaderTxt.contentDescription = totalPriceDescription

        // The fare's product name is used when there is one; otherwise the product template's name
        // is used.
        binding.ticketTypeHeaderTxt.text = newPurchaseDetails.findFare()?.productName ?: pt.name
        val description = newPurchaseDetails.findFare()?.validTicketDescription
            ?: ValidArea2.formatValidArea(ZoneFilter.EMPTY, context, td, false, pt).toString()
        PreferenceUtils.setText(binding.validInfoTextTxt, description)
        val minutes = newPurchaseDetails.findFare()?.validMinutesOverride ?: with(td.numberOfZones) {
            // This picks the largest table key that is not above the zone count. With keys 1, 3
            // and 5 and four zones, key 3 is used. If no key fits, the result is null and the time
            // row stays as it was.
            pt.minutesTable.map.keys.sorted().lastOrNull { i -> i <= this }?.let { k -> pt.minutesTable.map[k] }
        }
        minutes?.let {
            with(binding.validTimeTextTxt) {
                visibility = View.VISIBLE
                // For example, 150 minutes becomes formatDuration(context, 2, 30).
                text = DateStrings.formatDuration(context, it / 60, it % 60)
            }
        }
        setupPassengerGroup(profileCounts)
    }
}
