package app.cards;

import android.view.View;

import app.model.TicketModel;
import app.model.TicketWrapper;
import app.ticket2.PurchasePanel;
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment;
import no.calvadex.mobile.activity.fragment.PurchaseListHost;
import no.calvadex.mobile.view.module.TicketSummaryPanel;

/**
 * Row clicks of the ticket list (kind 1): a tap opens the purchase (or toggles it in action mode),
 * a long press starts multi-select, and a tap reported by the panel itself (its inspection button)
 * shows the inspection dialog.
 */
public final class ActionPanel {
    private final TicketListAdapter adapter;
    private final ListPurchasesFragment host;
    private final int kind;

    /** The receipts list's host (kind 0); null for the ticket list. */
    private final PurchaseListHost listHost;

    public ActionPanel(TicketListAdapter adapter, ListPurchasesFragment host, int kind) {
        this.adapter = adapter;
        this.host = host;
        this.kind = kind;
        this.listHost = null;
    }

    /** Kind 0: rows of the receipts list (InvalidPurchasesAdapter); taps and long presses go to listHost. */
    public ActionPanel(InvalidPurchasesAdapter adapter, PurchaseListHost listHost, int kind) {
        this.adapter = null;
        this.host = null;
        this.kind = kind;
        this.listHost = listHost;
    }

    public void onReceiptClick(TicketModel purchase) {
        listHost.onPurchaseClick(purchase);
    }

    public boolean onReceiptLongClick(TicketModel purchase) {
        return listHost.onPurchaseLongClick(purchase);
    }

    private TicketModel purchaseAt(int position, PurchaseViewHolder holder) {
        if (holder.rootView instanceof PurchasePanel) {
            TicketModel purchase = ((PurchasePanel) holder.rootView).getPurchase();
            if (purchase != null) {
                return purchase;
            }
        }
        if (position < 0) {
            return null;
        }
        Object item = adapter.getItem(position - adapter.getHeader().getVisibleCount());
        return item instanceof TicketModel ? (TicketModel) item : null;
    }

    public void onItemClick(int position, View view, PurchaseViewHolder holder) {
        TicketModel purchase = purchaseAt(position, holder);
        if (purchase == null || !(holder.rootView instanceof PurchasePanel)) {
            return;
        }
        if (view instanceof TicketSummaryPanel && purchase instanceof TicketWrapper
                && !host.pickPurchasesHandler.hasActionMode()) {
            host.displayInspectionDialog((TicketWrapper) purchase);
            return;
        }
        host.onClick(purchase, (PurchasePanel) holder.rootView);
    }

    public boolean onItemLongClick(int position, View view, PurchaseViewHolder holder) {
        TicketModel purchase = purchaseAt(position, holder);
        if (purchase == null || !(holder.rootView instanceof PurchasePanel)) {
            return false;
        }
        return host.showCAB(purchase, (PurchasePanel) holder.rootView);
    }
}
