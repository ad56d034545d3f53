/*
 * Two constructors feed PanelClickHandler an adapter, a PurchaseSummaryListener and kind. The
 * ticket list wraps its fragment in a new listener, while the receipts list passes its host, which
 * must itself be a PurchaseSummaryListener.
 */
package app.cards;

import no.calvadex.mobile.activity.fragment.ListPurchasesFragment;
import no.calvadex.mobile.activity.fragment.PurchaseListHost;
import no.calvadex.mobile.activity.fragment.PurchaseSummaryListener;

/**
 * The purchase lists' row listener under the name their adapters build: PanelClickHandler with
 * the list's PurchaseSummaryListener (variant 1 for the ticket list's fragment, the receipts list's
 * own listener for kind 0).
 */
public final class ActionPanel extends PanelClickHandler {

    public ActionPanel(TicketListAdapter adapter, ListPurchasesFragment host, int kind) {
        super(adapter, new PurchaseSummaryListener(host, kind), kind);
    }

    public ActionPanel(InvalidPurchasesAdapter adapter, PurchaseListHost listHost, int kind) {
        // The cast throws ClassCastException when listHost is not a PurchaseSummaryListener.
        super(adapter, (PurchaseSummaryListener) listHost, kind);
    }
}
