/*
 * Binds the ticket view layout into ViewTicketFragmentBinding. Seven views are passed on: six
 * found by ID and the root itself, cast to NestedScrollView. The cast sits between the
 * realtime_departures_view and ticket_pnl lookups. A wrong root type is therefore reported before
 * a missing ticket_pnl, but after any earlier missing ID.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.ui.binding.ViewTicketFragmentBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.CardNotificationPanel
import no.calvadex.mobile.view.module.PurchaseDetailsView
import no.calvadex.mobile.view.module.TicketCardPanel
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView

class ViewTicketBinder : (View) -> ViewTicketFragmentBinding {
    override fun invoke(view: View): ViewTicketFragmentBinding {
        val cardPanel = view.findViewById<CardNotificationPanel?>(R.id.card_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.card_pnl)}"
        )
        val contentGroup = view.findViewById<LinearLayout?>(R.id.content_grp) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.content_grp)}"
        )
        // Here layout_root is kept and passed to the binding as its own FrameLayout, separate from
        // the scrolling root.
        val layoutRoot = view.findViewById<FrameLayout?>(R.id.layout_root) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_root)}"
        )
        val purchaseDetailsView = view.findViewById<PurchaseDetailsView?>(R.id.purchase_details_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.purchase_details_view)}"
            )
        val realtimeDeparturesView = view.findViewById<RealtimeFavoritesView?>(R.id.realtime_departures_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.realtime_departures_view)}"
            )
        // The root view must be a NestedScrollView.
        val scrollView = view as NestedScrollView
        val ticketPanel = view.findViewById<TicketCardPanel?>(R.id.ticket_pnl) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.ticket_pnl)}"
        )
        // Arguments are positional in alphabetical order of name. scrollView, the cast root, sits
        // between realtimeDeparturesView and ticketPanel.
        return ViewTicketFragmentBinding(
            cardPanel,
            contentGroup,
            layoutRoot,
            purchaseDetailsView,
            realtimeDeparturesView,
            scrollView,
            ticketPanel
        )
    }
}
