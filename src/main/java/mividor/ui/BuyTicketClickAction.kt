package mividor.ui

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import app.purchase.parcel.TicketSheetFragment
import app.ticket2.FindJourneyRequest
import app.transit.StopItem
import logging.AppLog
import no.fylkestrafikk.tromsbillett.R

/**
 * The buy row's click: app.dialog.DeferredAction kind 15 (its invokeVoid else branch), MOVED out of
 * the listed hub (whoever brings DeferredAction in deletes kind 15). Its target is the delegate
 * (BuyTicketModule), whose holder has the trip's places, start time and the actions the trip check
 * answered; the sheet is the new-purchase sheet (TicketSheetFragment), which reads "fjr".
 */
class BuyTicketClickAction(private val target: MiviDorComposeDelegate) : () -> Unit {
    override fun invoke() = with(target.viewHolder) {
        val context = contextLazy.value as Context
        val string = context.getString(R.string.did_click_buy_ticket)

        AnalyticsLogger.logEvent(context, traceId, string)
        // The click is tracked even when the sheet cannot open; it opens only once origin,
        // destination and departure time are all set.
        if (fromPlace != null && toPlace != null && startTime != null) {
            val leaveDateTime = startTime!!
            val from = StopItem(MiviDorComposeViewHolder.placeToJson(fromPlace!!))
            val to = StopItem(MiviDorComposeViewHolder.placeToJson(toPlace!!))
            val fjr = FindJourneyRequest(items, from, to, leaveDateTime.toInstant().toEpochMilli())
            val newTicketBottomFragment = TicketSheetFragment().apply {
                arguments = Bundle().apply { putParcelable("fjr", fjr) }
            }
            AppLog.info("NewTicketBottomFragment", "Starter skuffen med $fjr", true)
            newTicketBottomFragment.show(fragmentManager, "new_ticket_bottom_sheet")
        }
    }
}
